/*
 * Runs a main class in a fresh java process that uses the same JDK and classpath as the test and
 * the given working folder. It returns the exit code and the full standard output and error.
 */
package com.path.codegen.webservicegen.driver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts a main class in a new JVM with this test's classpath and the given working directory,
 * as the program is started from a user's folder.
 */
class ChildJvm {

	final int exitCode;
	final String out;
	final String err;

	private ChildJvm(int exitCode, String out, String err) {
		this.exitCode = exitCode;
		this.out = out;
		this.err = err;
	}

	static ChildJvm run(Path workDir, String mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		// Output goes to temp files rather than pipes, so a child that writes a lot cannot block
		// on a full pipe while the test waits.
		Path outFile = Files.createTempFile("child", ".out");
		Path errFile = Files.createTempFile("child", ".err");
		Process process = new ProcessBuilder(command).directory(workDir.toFile())
				.redirectOutput(outFile.toFile()).redirectError(errFile.toFile()).start();
		// After five minutes the child is killed and the test fails. exitValue is read only after
		// the process has ended.
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly();
			throw new AssertionError("the program did not end in time");
		}
		return new ChildJvm(process.exitValue(), new String(Files.readAllBytes(outFile), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(errFile), StandardCharsets.UTF_8));
	}
}
