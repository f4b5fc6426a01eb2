/*
 * Opens the configured BPEL zip and indexes its files. parse() reads the path from
 * ConfigProperties and passes it to parse(Object). That method checks the file exists and opens it
 * as a ZipFile, which is kept open inside a new BPELZipHolder. It then maps each file's bare name
 * to its entry name and records the .bpel file's name without its extension. BPELParser later
 * looks entries up through that map.
 */
package com.path.codegen.webservicegen.parser;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.common.lib.parser.GenParser;
import com.path.codegen.webservicegen.pojo.BPELZipHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Opens the BPEL zip named by bpelZip in config.properties and records its files in bpelZipHolder:
 * the zip itself, each file name with its entry, and the name of the .bpel process.
 */
public class ZipFileParser implements GenParser {

	/**
	 * This field is public and is replaced on each call to parse(Object). It is null until a zip
	 * has been opened.
	 */
	public BPELZipHolder bpelZipHolder;

	public static ZipFileParser newInstance() {
		return new ZipFileParser();
	}

	@Override
	public void parse() throws Exception {
		parse(ConfigProperties.getBpelZipLocation());
	}

	@Override
	public void parse(Object objectToParse) throws Exception {
		// A null path, or one that is not a regular file such as a folder, stops the run with a
		// GeneratorException before anything is opened.
		if (objectToParse == null || !new File(objectToParse.toString()).isFile()) {
			throw new GeneratorException("The BPEL zip cannot be found: " + objectToParse);
		}
		ZipFile zipFile = new ZipFile(new File(objectToParse.toString()).getAbsolutePath());
		bpelZipHolder = BPELZipHolder.newInstance();
		bpelZipHolder.setZipFile(zipFile);
		Map<String, String> entries = new HashMap<String, String>();
		Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
		while (zipEntries.hasMoreElements()) {
			ZipEntry entry = zipEntries.nextElement();
			if (entry.isDirectory()) {
				continue;
			}
			// Folders are dropped from the key, so two files with the same name in different
			// folders share one key, and the later entry wins.
			String fileName = new File(entry.getName()).getName();
			entries.put(fileName, entry.getName());
			if (fileName.endsWith(".bpel")) {
				// If the zip holds more than one .bpel file, the last one in entry order is kept.
				bpelZipHolder.setBpelFileName(fileName.substring(0, fileName.length() - ".bpel".length()));
			}
		}
		if (bpelZipHolder.getBpelFileName() == null) {
			throw new GeneratorException("The zip " + objectToParse + " holds no .bpel process");
		}
		// The map is set only after the .bpel check passes, so a zip without a process leaves the
		// holder with no entries.
		bpelZipHolder.setZipDataEntry(entries);
	}

	/**
	 * Reads the whole stream as UTF-8 and closes it, even when reading fails.
	 */
	public static String getStringFromInputStream(InputStream inputStream) throws IOException {
		try {
			return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
		} finally {
			inputStream.close();
		}
	}
}
