/*
 * Drives the WSDL preview end to end. The test fills the ConfigProperties statics for middleware
 * mode and builds an in-memory workbook of two operation sheets with matching config rows. It
 * hands them to GenLauncher through a DataHolder and parses the returned text with the predic8
 * WSDLParser. The assertions pin the target namespace, the operation names, the request message
 * part, the response message, the request element's type and the fields of the response complex
 * type.
 */
package com.path.codegen.webservicegen.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.excel.ExcelFile;
import com.path.codegen.webservicegen.excel.ExcelSheet;
import com.path.codegen.webservicegen.excel.ExcelSheetRow;
import com.path.codegen.webservicegen.pojo.DataHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.predic8.wsdl.Definitions;
import com.predic8.wsdl.Operation;
import com.predic8.wsdl.WSDLParser;

/**
 * Job 5: a host hands in a DataHolder (input type 5) and gets the WSDL text back.
 */
public class WsdlPreviewTest {

	/**
	 * Runs after each test, failing ones included, because ConfigProperties is static shared state
	 * and its middleware flags would otherwise leak into other tests in the same JVM.
	 */
	@After
	public void leaveMiddlewareMode() {
		ConfigProperties.isMiddleWare = false;
		ConfigProperties.nullify();
	}

	/**
	 * Builds one contract row linked back to its sheet; mandatory takes Y or N and inOut takes IN
	 * or OUT here.
	 */
	private static ExcelSheetRow row(ExcelSheet sheet, String name, String type, String mandatory, String inOut) {
		ExcelSheetRow row = new ExcelSheetRow();
		row.setParamName(name);
		row.setType(type);
		row.setMandatory(mandatory);
		row.setInOut(inOut);
		row.setParent(sheet);
		return row;
	}

	/**
	 * Uses the operation name as service name, modifier class and operation name, so each config
	 * row pairs with the sheet of that name; the other fields are fixed sample values.
	 */
	private static ConfigRow configRow(String operation, String serviceId) {
		ConfigRow row = new ConfigRow();
		row.setServiceName(operation);
		row.setModifierClass(operation);
		row.setOperationName(operation);
		row.setAppName("RET");
		row.setBusinessArea("Retail");
		row.setBusinessDomain("Payments");
		row.setServiceDomain("Transfer");
		row.setVersion("1.0");
		row.setServiceId(serviceId);
		return row;
	}

	@Test
	public void dataHolderBecomesWsdlText() throws Exception {
		ConfigProperties.isMiddleWare = true;
		ConfigProperties.inputFileType = "5";
		ConfigProperties.projectType = "1";
		ConfigProperties.orderIndicator = "1";
		ConfigProperties.overrideExportLocation = "0";
		ConfigProperties.generateCommonHeader = true;
		// createTempDirectory needs its parent to exist, so target is made first; the unique
		// folder keeps repeated runs from sharing output.
		Files.createDirectories(Paths.get("target"));
		ConfigProperties.projectLocation = Files.createTempDirectory(Paths.get("target"), "preview").toString();

		List<ExcelSheet> sheets = new ArrayList<ExcelSheet>();
		for (String operation : new String[] { "transferFunds", "cancelTransfer" }) {
			ExcelSheet sheet = new ExcelSheet();
			sheet.setSheetName(operation);
			// Every sheet gets the same three rows: two IN fields, the first mandatory, and one
			// OUT field, status, which the last assertion expects in the response type.
			sheet.setSheetRows(Arrays.asList(row(sheet, "transferId", "VARCHAR(20)", "Y", "IN"),
					row(sheet, "amount", "NUMBER(15,3)", "N", "IN"), row(sheet, "status", "String", "N", "OUT")));
			sheets.add(sheet);
		}
		ExcelFile excelFile = new ExcelFile();
		excelFile.setExcelSheets(sheets);
		Config config = new Config();
		config.setConfigRows(Arrays.asList(configRow("transferFunds", "2001"), configRow("cancelTransfer", "2002")));
		DataHolder holder = DataHolder.newInstance();
		holder.setConfigs(config);
		holder.setExcelFile(excelFile);

		// The generated WSDL comes back as a String and is parsed straight from memory as UTF-8
		// bytes.
		String wsdl = new GenLauncher().setDataHolder(holder).triggerWsdlGenerator();

		Definitions defs = new WSDLParser().parse(new ByteArrayInputStream(wsdl.getBytes(StandardCharsets.UTF_8)));
		assertEquals("transferWs", defs.getTargetNamespace());
		// Names are sorted before comparing, so the order in which the parser lists operations
		// does not matter.
		assertEquals("[cancelTransfer, transferFunds]",
				defs.getOperations().stream().map(Operation::getName).sorted().collect(Collectors.toList()).toString());
		assertEquals("tns:transferFunds", defs.getMessage("transferFunds").getParts().get(0).getElementPN().toString());
		assertNotNull(defs.getMessage("cancelTransferResponse"));
		assertEquals("transferFundsReq", defs.getSchema("transferWs").getElement("transferFunds").getType().getLocalPart());
		// Cuts the text from the response type's opening tag to its first closing tag, so status
		// cannot match an element of another type; if the tag is missing, indexOf gives -1 and
		// substring throws, failing the test.
		String response = wsdl.substring(wsdl.indexOf("<xsd:complexType name='transferFundsResp'>"));
		assertTrue(response, response.substring(0, response.indexOf("</xsd:complexType>")).contains("<xsd:element name='status'"));
	}
}
