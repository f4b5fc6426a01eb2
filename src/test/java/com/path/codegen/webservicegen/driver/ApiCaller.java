package com.path.codegen.webservicegen.driver;

import com.path.codegen.webservicegen.datareader.DataReader;
import com.path.codegen.webservicegen.excel.ExcelWriter;
import com.path.codegen.webservicegen.generators.ClassGenerator;
import com.path.codegen.webservicegen.generators.ServiceGenerator;
import com.path.codegen.webservicegen.parser.GenWSDLParser;
import com.path.codegen.webservicegen.util.ConfigProperties;

/**
 * A caller of the public calls that the program itself does not make, started in a generator
 * folder: appProperties (job 8), hashIn (job 9) or contractExcel (job 7, from the configured WSDL).
 */
public class ApiCaller {

	public static void main(String[] args) throws Exception {
		if (args[0].equals("appProperties")) {
			new ClassGenerator().driverMethod();
		} else if (args[0].equals("hashIn")) {
			ServiceGenerator.newInstance().generateHashIn(DataReader.newInstance().generateContract());
		} else {
			ConfigProperties.getInstance();
			GenWSDLParser.newInstance().parse();
			new ExcelWriter().generateContractExcel(GenWSDLParser.dataHolder.getConfigs(), GenWSDLParser.dataHolder.getExcelFile());
		}
	}
}
