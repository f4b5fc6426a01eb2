package com.path.codegen.webservicegen.driver;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import com.sun.source.util.JavacTask;

/**
 * A generator folder as a user has it, made under target/: the generator's own files
 * (src/com/path/codegen), one of the README's examples at its place under example/, and
 * resources/config.properties taken from that example with some keys changed.
 */
class GeneratorFolder {

	final Path dir;

	private GeneratorFolder(Path dir) {
		this.dir = dir;
	}

	/**
	 * @param overrides keys to set in the example's config; a null value removes the key
	 */
	static GeneratorFolder of(String example, Map<String, String> overrides) throws Exception {
		Files.createDirectories(Paths.get("target"));
		GeneratorFolder folder = new GeneratorFolder(Files.createTempDirectory(Paths.get("target"), example).toAbsolutePath());
		copyTree(Paths.get("src/com/path/codegen"), folder.dir.resolve("src/com/path/codegen"));
		copyTree(Paths.get("example", example), folder.dir.resolve("example").resolve(example));
		Properties config = new Properties();
		try (InputStream in = Files.newInputStream(Paths.get("example", example, "config.properties"))) {
			config.load(in);
		}
		for (Map.Entry<String, String> entry : overrides.entrySet()) {
			if (entry.getValue() == null) {
				config.remove(entry.getKey());
			} else {
				config.setProperty(entry.getKey(), entry.getValue());
			}
		}
		Files.createDirectories(folder.dir.resolve("resources"));
		try (OutputStream out = Files.newOutputStream(folder.dir.resolve("resources/config.properties"))) {
			config.store(out, null);
		}
		return folder;
	}

	private static void copyTree(Path from, Path to) throws Exception {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target);
				}
			}
		}
	}

	/** Changes the example's contract workbook, AccountContract.xlsx. */
	GeneratorFolder changeContract(Consumer<XSSFWorkbook> change) throws Exception {
		Path book = Files.list(dir.resolve("example")).findFirst().get().resolve("AccountContract.xlsx");
		XSSFWorkbook workbook;
		try (InputStream in = Files.newInputStream(book)) {
			workbook = new XSSFWorkbook(in);
		}
		change.accept(workbook);
		try (OutputStream out = Files.newOutputStream(book)) {
			workbook.write(out);
		}
		return this;
	}

	ChildJvm runDriver() throws Exception {
		return ChildJvm.run(dir, Driver.class.getName());
	}

	/** A file under the example's generated folder. */
	Path generated(String example, String path) {
		return dir.resolve("example").resolve(example).resolve("generated").resolve(path);
	}

	static String read(Path file) throws Exception {
		assertTrue(file + " was not written", Files.isRegularFile(file));
		return new String(Files.readAllBytes(file), "UTF-8");
	}

	/** Fails unless each file is Java source without a syntax error. */
	static void assertJavaSyntax(Path... files) throws Exception {
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		StandardJavaFileManager fileManager = ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null);
		JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, fileManager, diagnostics, null, null,
				fileManager.getJavaFileObjectsFromPaths(Arrays.asList(files)));
		task.parse();
		assertTrue(diagnostics.getDiagnostics().toString(), diagnostics.getDiagnostics().isEmpty());
	}
}
