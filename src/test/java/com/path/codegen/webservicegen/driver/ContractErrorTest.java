/*
 * Each test builds an excel example folder with one config value or one workbook cell changed,
 * then runs the Driver in its own JVM. It checks that the run exits with a non-zero status and
 * prints the expected message on standard error.
 */
package com.path.codegen.webservicegen.driver;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.function.Consumer;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * The faults in config.properties and in the contract workbook that the generator reports.
 */
public class ContractErrorTest {

	static void assertReported(GeneratorFolder folder, String message) throws Exception {
		ChildJvm run = folder.runDriver();
		// The child's standard output is the assertion message, so a run that wrongly succeeds
		// shows what it printed.
		assertNotEquals(run.out, 0, run.exitCode);
		assertTrue(run.err, run.err.contains(message));
	}

	private static GeneratorFolder withConfig(String key, String value) throws Exception {
		return GeneratorFolder.of("excel", Collections.singletonMap(key, value));
	}

	private static GeneratorFolder withContract(Consumer<XSSFWorkbook> change) throws Exception {
		return GeneratorFolder.of("excel", Collections.<String, String>emptyMap()).changeContract(change);
	}

	@Test
	public void badConfigValues() throws Exception {
		ChildJvm run = withConfig("generateCommonHeader", "2").runDriver();
		assertNotEquals(0, run.exitCode);
		// Takes the first line after the first "Generation failed:" text, which is the first
		// failure BaseDriver reported. If that text is absent, indexOf gives -1 and substring
		// throws.
		String failure = run.err.substring(run.err.indexOf("Generation failed:")).split("\n")[0];
		assertTrue("the run stops at the config fault", failure.contains("generateCommonHeader property in config.properties file should have the value 0 or 1"));
		assertReported(withConfig("order.indicator", "x"), "Order indicator must be a either 1,2 or 3");
	}

	@Test
	public void fieldWithoutType() throws Exception {
		assertReported(withContract(book -> book.getSheet("getAccount").getRow(1).removeCell(book.getSheet("getAccount").getRow(1).getCell(2))),
				"Field Type for field name accountNumber in excel sheet getAccount line 2 cannot be empty");
	}

	@Test
	public void serviceNameWithoutLink() throws Exception {
		assertReported(withContract(book -> book.getSheetAt(0).getRow(2).getCell(0).removeHyperlink()),
				"Operation reference sheet link in config is undefined");
	}

	@Test
	public void fieldTypeNamingNoSheet() throws Exception {
		assertReported(withContract(book -> book.getSheet("getAccount").getRow(7).getCell(2).setCellValue("Adress")),
				"Field Type Adress in sheet getAccount line 8 is not properly defined");
	}
}
