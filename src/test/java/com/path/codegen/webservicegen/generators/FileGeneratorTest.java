/*
 * Checks FileGenerator.createZipFile with two templates under one key: the multimap keeps both,
 * yet the archive holds one entry with the first value. The dotted key becomes folders, so
 * com.a.Foo.java is read back as com/a/Foo.java.
 */
package com.path.codegen.webservicegen.generators;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import org.junit.Test;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * The archive FileGenerator.createZipFile writes from templates.
 */
public class FileGeneratorTest {

	@Test
	public void templatesUnderOneKeyMakeOneEntry() throws Exception {
		Files.createDirectories(Paths.get("target"));
		File base = File.createTempFile("templates", "", new File("target"));
		Multimap<String, String> templates = ArrayListMultimap.create();
		templates.put("com.a.Foo.java", "class Foo {}");
		templates.put("com.a.Foo.java", "class Foo { int x; }");
		FileGenerator.createZipFile(base.getPath(), templates);
		// The archive is read from the given base path with .rar appended.
		try (ZipFile zip = new ZipFile(base.getPath() + ".rar")) {
			assertEquals(1, zip.size());
			assertEquals("class Foo {}", new String(zip.getInputStream(zip.getEntry("com/a/Foo.java")).readAllBytes(), "UTF-8"));
		}
	}
}
