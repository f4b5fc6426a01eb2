/*
 * Runs the Driver in an empty temporary folder under target and expects exit code 1, with the
 * missing resources/config.properties named in its error output.
 */
package com.path.codegen.webservicegen.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class DriverTest {

	@Test
	public void reportsMissingConfigurationAndFails() throws Exception {
		Files.createDirectories(Paths.get("target"));
		// A new, empty folder ensures that no config file is present.
		Path workDir = Files.createTempDirectory(Paths.get("target"), "noconfig");
		ChildJvm run = ChildJvm.run(workDir, Driver.class.getName());
		assertEquals(run.err, 1, run.exitCode);
		assertTrue(run.err, run.err.contains("resources/config.properties (No such file or directory)"));
	}
}
