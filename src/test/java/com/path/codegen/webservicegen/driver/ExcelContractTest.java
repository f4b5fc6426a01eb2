/*
 * Runs the Driver on copies of the Excel example and checks the generated output. That output
 * covers request and response value objects, the shared header and base classes, the BO interface
 * and implementation, the bean and endpoint XML, and the WSDL. One test edits the workbook first,
 * to see how numeric cells and a NUMERIC(p,s) type reach the WSDL. Another removes config keys, to
 * check that the common classes are then left out.
 */
package com.path.codegen.webservicegen.driver;

import static com.path.codegen.webservicegen.driver.GeneratorFolder.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

import com.predic8.wsdl.Definitions;
import com.predic8.wsdl.Operation;
import com.predic8.wsdl.WSDLParser;

/**
 * Job 1: Driver on the README's Excel example.
 */
public class ExcelContractTest {

	@Test
	public void excelContractBecomesService() throws Exception {
		GeneratorFolder folder = GeneratorFolder.of("excel", Collections.<String, String>emptyMap());
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);

		String request = read(folder.generated("excel", "com/path/vo/core/account/GetAccountReq.java"));
		assertTrue(request, request.contains("public class GetAccountReq extends ImBaseRequest"));
		// A required field has its @XmlElement annotation on the line before it, separated by a
		// newline and a tab.
		assertTrue(request, request.contains("@XmlElement(required = true)\n\tprivate String accountNumber;"));
		assertTrue(request, request.contains("private BigDecimal branchCode;"));
		assertFalse("OUT fields stay out of the request", request.contains("accountName"));
		String response = read(folder.generated("excel", "com/path/vo/core/account/GetAccountResp.java"));
		assertTrue(response, response.contains("private ServiceResponseVO serviceResponse = new ServiceResponseVO();"));
		// A date-time field must carry both the schema type and the adapter, in this order,
		// directly above the field.
		assertTrue(response, response.contains("@XmlSchemaType(name = \"dateTime\")\n\t@XmlJavaTypeAdapter(DateTimeAdapter.class)\n\tprivate Date lastUpdate;"));
		assertTrue(response, response.contains("private Address address;"));
		String create = read(folder.generated("excel", "com/path/vo/core/account/CreateAccountReq.java"));
		// The nested Address type is used here as a list element, so the request class must also
		// import it.
		assertTrue(create, create.contains("private List<Address> addresses;"));
		assertTrue(create, create.contains("import com.path.vo.core.account.Address;"));
		assertTrue(read(folder.generated("excel", "com/path/vo/core/account/Address.java")).contains("private String city;"));
		assertTrue(read(folder.generated("excel", "com/path/vo/core/account/package-info.java")).contains("DateAdapter.class"));
		// Each header class must exist under com/path/vo/common/header and declare a class of the
		// same name.
		for (String header : new String[] { "RequestContextVO", "RequesterContextVO", "VendorContextVO", "ResponseServiceContextVO",
				"ServiceResponseVO", "ResponseContextVO" }) {
			assertTrue(read(folder.generated("excel", "com/path/vo/common/header/" + header + ".java")).contains("public class " + header));
		}
		assertTrue(read(folder.generated("excel", "com/path/vo/common/ImBaseRequest.java")).contains("extends ImPwsBaseObject"));
		assertTrue(read(folder.generated("excel", "com/path/vo/common/BaseObject.java")).contains("public class BaseObject"));

		String bo = read(folder.generated("excel", "com/path/bo/core/account/AccountWsBO.java"));
		assertTrue(bo, bo.contains("CreateAccountResp createAccount(@WebParam(name = \"createAccountReq\") CreateAccountReq createAccountReq);"));
		String impl = read(folder.generated("excel", "com/path/bo/core/account/impl/AccountWsBOImpl.java"));
		assertTrue(impl, impl.contains("public class AccountWsBOImpl extends ImPwsBaseBO implements AccountWsBO"));
		assertTrue(impl, impl.contains("accountServiceWrapper.getAccount(hashIn)"));
		assertTrue(read(folder.generated("excel", "com/path/resources/core/account/WebServices.xml"))
				.contains("<implementor bean=\"accountWsBOImpl\" class=\"com.path.bo.core.account.impl.AccountWsBOImpl\"/>"));
		assertTrue(read(folder.generated("excel", "info.xml")).contains("<jaxws:endpoint id=\"accountWs\" implementor=\"#accountWsBOImpl\""));

		Path wsdl = folder.generated("excel", "WEB-INF/wsdl/core/account/Account.wsdl");
		// The WSDL is parsed rather than searched as text; only the first port type's operations
		// are compared, and sorting makes their order irrelevant.
		Definitions defs = new WSDLParser().parse(wsdl.toString());
		List<String> operations = defs.getPortTypes().get(0).getOperations().stream().map(Operation::getName).sorted()
				.collect(Collectors.toList());
		assertEquals("[createAccount, getAccount]", operations.toString());

		// Every .java file under the generated folder, at any depth, must parse;
		// try-with-resources closes the walk stream.
		try (Stream<Path> files = Files.walk(folder.dir.resolve("example/excel/generated"))) {
			GeneratorFolder.assertJavaSyntax(files.filter(f -> f.toString().endsWith(".java")).toArray(Path[]::new));
		}
	}

	@Test
	public void numericCellsAndNumericType() throws Exception {
		// In the getAccount row the code calls branchCode, cell 5 gets the decimal 1.05 and cell 6
		// the number 7, both as numeric cells rather than text.
		GeneratorFolder folder = GeneratorFolder.of("excel", Collections.<String, String>emptyMap()).changeContract(book -> {
			Row branchCode = book.getSheet("getAccount").getRow(2);
			branchCode.getCell(5).setCellValue(1.05);
			branchCode.getCell(6).setCellValue(7);
			book.getSheet("getAccount").getRow(4).getCell(2).setCellValue("NUMERIC(15,3)");
		});
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);
		String wsdl = read(folder.generated("excel", "WEB-INF/wsdl/core/account/Account.wsdl"));
		// NUMERIC(15,3) must turn into totalDigits 15, and 1.05 must appear as the default '1.05';
		// the lowercase word numeric must not reach the WSDL.
		assertTrue(wsdl, wsdl.contains("default='1.05'") && wsdl.contains("<xsd:totalDigits value='15' />") && !wsdl.contains("numeric"));
	}

	@Test
	public void commonHeadersAreLeftOutWhenNotWanted() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("generateCommonHeader", "0");
		// A null value makes GeneratorFolder.of delete the key, so override.export is absent from
		// the written config.
		config.put("override.export", null);
		GeneratorFolder folder = GeneratorFolder.of("excel", config);
		ChildJvm run = folder.runDriver();
		assertEquals(run.err, 0, run.exitCode);
		assertTrue(Files.isRegularFile(folder.generated("excel", "com/path/vo/core/account/GetAccountReq.java")));
		// The operation's value objects are still written, but neither the header folder nor
		// BaseObject.java exists.
		assertFalse(Files.exists(folder.generated("excel", "com/path/vo/common/header")));
		assertFalse(Files.exists(folder.generated("excel", "com/path/vo/common/BaseObject.java")));
	}
}
