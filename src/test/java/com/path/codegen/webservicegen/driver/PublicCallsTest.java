/*
 * Calls ApiCaller through ChildJvm with one command per test, contractExcel, appProperties or
 * hashIn, and checks the file that command writes. The workbook is read back with POI. The
 * AppProperties source is compiled and loaded in an isolated class loader. The hash-in text files
 * are compared exactly.
 */
package com.path.codegen.webservicegen.driver;

import static com.path.codegen.webservicegen.driver.GeneratorFolder.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.tools.ToolProvider;

import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Jobs 7, 8 and 9: the contract workbook export, the AppProperties class and the hash-in files.
 */
public class PublicCallsTest {

	@Test
	public void contractWorkbookFromParsedWsdl() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("wsdl", Collections.<String, String>emptyMap());
		// Where F:/ is not a root, resolve places this path inside folder.dir; its parent is
		// created so the export has a folder to write into.
		Path book = folder.dir.resolve("F:/imal_modules/WebService_Code_Generator/GeneratedContract.xlsx");
		Files.createDirectories(book.getParent());
		ChildJvm run = ChildJvm.run(folder.dir, ApiCaller.class.getName(), "contractExcel");
		assertEquals(run.err, 0, run.exitCode);

		try (InputStream in = Files.newInputStream(book); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
			XSSFSheet config = workbook.getSheetAt(0);
			List<String> services = new ArrayList<String>();
			// Row 0 is skipped; each later row must hold an operation name in cell 0 with a
			// hyperlink to cell A1 of the sheet of that name, and the pair name/cell 6 is
			// collected.
			for (int i = 1; i <= config.getLastRowNum(); i++) {
				XSSFRow row = config.getRow(i);
				String service = row.getCell(0).getStringCellValue();
				services.add(service + "/" + row.getCell(6).getStringCellValue());
				XSSFHyperlink link = row.getCell(0).getHyperlink();
				assertEquals(service, "'" + service + "'!A1", link.getAddress());
				assertEquals("the label names the linked sheet", service, link.getLabel());
			}
			Collections.sort(services);
			// Sorting makes the check independent of row order.
			assertEquals("[createAccount/1002, getAccount/1001]", services.toString());
			XSSFSheet getAccount = workbook.getSheet("getAccount");
			assertEquals("accountNumber", getAccount.getRow(1).getCell(0).getStringCellValue());
			// The getAccount sheet's row 1 must be accountNumber with Y in cell 3, and its last
			// row must have OUT in cell 4.
			assertEquals("Y", getAccount.getRow(1).getCell(3).getStringCellValue());
			assertEquals("OUT", getAccount.getRow(getAccount.getLastRowNum()).getCell(4).getStringCellValue());
			assertTrue(workbook.getSheet("createAccount").getLastRowNum() >= 4);
		}
	}

	@Test
	public void appPropertiesClassHoldsOneConstantPerKey() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("excel", Collections.<String, String>emptyMap());
		Path appProperties = Paths.get("src/com/path/codegen/resources/app.properties");
		// The generator's own app.properties is copied into the folder's resources; the same file
		// is loaded again below to count its keys.
		Files.copy(appProperties, folder.dir.resolve("resources/app.properties"));
		ChildJvm run = ChildJvm.run(folder.dir, ApiCaller.class.getName(), "appProperties");
		assertEquals(run.err, 0, run.exitCode);

		Path source = folder.dir.resolve("example/excel/src/com/path/codegen/webservicegen/util/AppProperties.java");
		read(source);
		Path classes = Files.createDirectories(folder.dir.resolve("classes"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), source.toString()));
		Properties keys = new Properties();
		try (InputStream in = Files.newInputStream(appProperties)) {
			keys.load(in);
		}
		// A null parent stops delegation to the test classpath, so the class comes from the
		// freshly compiled folder.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toUri().toURL() }, null)) {
			Class<?> constants = loader.loadClass("com.path.codegen.webservicegen.util.AppProperties");
			int count = 0;
			for (Field field : constants.getDeclaredFields()) {
				assertTrue(field.getName(), Modifier.isStatic(field.getModifiers()) && field.getType() == String.class);
				count++;
			}
			// Every declared field must be a static String, and the number of fields must equal
			// the number of keys: one constant per key.
			assertEquals(keys.size(), count);
			// The constant keeps the ${...} placeholders of its property value unexpanded.
			assertEquals("com.path.bo.${appName}.${serviceName}.impl", constants.getField("BO_IMPL_BASE_PACKAGE").get(null));
		}
	}

	@Test
	public void hashInFilePerOperation() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("excel", Collections.<String, String>emptyMap());
		ChildJvm run = ChildJvm.run(folder.dir, ApiCaller.class.getName(), "hashIn");
		assertEquals(run.err, 0, run.exitCode);
		// The whole file must match: a header naming the operation with its request and response,
		// then one KEY=field line each, in the order ACC_NAME, ACC_NO, BRANCH.
		assertEquals("# GetAccount: getAccountReq / getAccountResp\nACC_NAME=accountName\nACC_NO=accountNumber\nBRANCH=branchCode\n",
				read(folder.generated("excel", "GetAccountHashIN.txt")));
		assertEquals("# CreateAccount: createAccountReq / createAccountResp\nCUST_NAME=customerName\n",
				read(folder.generated("excel", "CreateAccountHashIN.txt")));
	}
}
