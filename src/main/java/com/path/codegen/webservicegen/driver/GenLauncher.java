/*
 * Drives one generation run: a DataReader builds the Contract, ServiceGenerator turns each
 * operation class into POJOs, SchemaGenerator and WSDLGenerator produce the WSDL text, and
 * endpoint, web-service XML and project-specific Java files follow. Generated classes collect in
 * the static VirtualClassHolder, which is created with newInstance before any generator runs and
 * is exported or cleaned at the end. Middleware runs then compile the output with Ant, transfer
 * compiled_service.zip to a server and deploy it. Progress timestamps gather in a StringBuilder,
 * which is printed once the run completes, and static holders are reset afterwards.
 */
package com.path.codegen.webservicegen.driver;

import com.path.codegen.common.lib.connection.server.GenServerConnector;
import com.path.codegen.common.lib.executer.AntExecuter;
import com.path.codegen.webservicegen.builder.DummyClassBuilder;
import com.path.codegen.webservicegen.builder.GenImportBuilder;
import com.path.codegen.webservicegen.builder.VirtualClassHolder;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.contract.ContractOperation;
import com.path.codegen.webservicegen.contract.ContractOperationModifierClass;
import com.path.codegen.webservicegen.datareader.DataReader;
import com.path.codegen.webservicegen.dynamicclass.GeneratedVirtualClass;
import com.path.codegen.webservicegen.generators.AntGenerator;
import com.path.codegen.webservicegen.generators.FileGenerator;
import com.path.codegen.webservicegen.generators.SchemaGenerator;
import com.path.codegen.webservicegen.generators.ServiceGenerator;
import com.path.codegen.webservicegen.generators.WSDLGenerator;
import com.path.codegen.webservicegen.lib.api.Schema;
import com.path.codegen.webservicegen.pojo.DataHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.predic8.wsdl.Definitions;

import java.io.File;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class responsible for generating files
 */
public class GenLauncher {

	/**
	 * Optional input; when it is null, the DataReader's generateContract is called without a
	 * holder.
	 */
	private DataHolder dataHolder;

	/**
	 * creates pojo classes,xsd,schema, wsdl and java flat files
	 * 
	 * @throws Exception
	 */
	public void triggerGenerator() throws Exception {
		// Starts a fresh holder for generated classes; every generator call below writes into it,
		// and VirtualClassHolder.export near the end writes it out.
		VirtualClassHolder.newInstance();
		StringBuilder tracer = new StringBuilder();
		// Uses a 12-hour clock with an AM/PM marker, so a trace timestamp reads like 03:07:09 PM.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
		tracer.append("\nstarted:" + formatter.format(LocalTime.now()));
		ConfigProperties configProperties = ConfigProperties.getInstance();
		DataReader dataReader = DataReader.newInstance();

		Contract contract = null;
		// A supplied DataHolder is handed to the reader before generateContract; otherwise the
		// reader runs with what it has by default.
		if (getDataHolder() != null) {
			contract = dataReader.setDataHolder(getDataHolder())
					.generateContract();
		} else {
			contract = dataReader.generateContract();
		}
		List<ContractOperationModifierClass> lstComc = contract
				.getContractOperationModifierClasses();

		// The wrapper class name and WSDL location from configuration are set on the contract
		// before any generator below receives it.
		contract.setServiceWrapperClassName(configProperties
				.getServiceWrapper());
		contract.setWsdlLocation(configProperties.getWsdlPackage());

		ServiceGenerator generator = ServiceGenerator.newInstance();
		tracer.append(
				"\n------------------------------------------------------------------------------------------");
		tracer.append("\ncreating pojo classes:" + formatter.format(LocalTime.now()));
		// Shared header classes are generated on their own; every other class is treated as an
		// operation's request or response, its parent is cast to ContractOperation (a
		// ClassCastException otherwise) and linked to the contract before generation.
		// isCommonHeader is unboxed, so a null value throws NullPointerException.
		for (ContractOperationModifierClass comc : lstComc) {
			if (comc.isCommonHeader) {
				generator.generateCommonHeaders(comc);
			} else {
				((ContractOperation) comc.getParent()).setParent(contract);
				generator.generateRequestResponse(comc);
			}
		}

		tracer.append("\npojo classes created:" + formatter.format(LocalTime.now()));
		tracer.append(
				"\n------------------------------------------------------------------------------------------");

		tracer.append("\ncreating wsdl:" + formatter.format(LocalTime.now()));

		// The schema is built from the contract first because generateWsdl takes it as an argument
		// alongside the contract.
		Schema schema = new SchemaGenerator().createSchema(contract);

		WSDLGenerator wsdlGenerator = new WSDLGenerator();
		Definitions defs = wsdlGenerator.generateWsdl(contract, schema);

		StringBuilder strBuilder = new StringBuilder();
		String xmlDeclaration="<?xml version='1.0' encoding='UTF-8'?>\n";
		String wsdl = defs.getAsString();
		strBuilder.append(xmlDeclaration);
		strBuilder.append(wsdl);
		wsdl =strBuilder.toString();
		
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();

		// When the override setting matches, the file name comes from the first config's service
		// domain passed through ContractCommon.upperCaseFirstChar and goes to the WSDL package;
		// otherwise a domain of accountService keeps its case, giving accountService.wsdl under
		// WSDL_BASE_PACKAGE//(value mapped to the application name)//accountservice. Only the
		// first config is read, so an empty config list throws IndexOutOfBoundsException.
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			FileGenerator
					.exportFile(
							ContractCommon.upperCaseFirstChar(contract.getConfigs().get(0).getServiceDomain()) + ".wsdl",
							configProperties.getWsdlPackage(), wsdl);
		} else {
			String wsdlLocation = appProperties.get("WSDL_BASE_PACKAGE")
					+ "//"
					+ appProperties.get(contract.getApplicationName())
					+ "//"
					+ contract.getConfigs().get(0).getServiceDomain()
							.toLowerCase();
			FileGenerator.exportFile(contract.getConfigs().get(0).getServiceDomain() + ".wsdl",
					wsdlLocation, wsdl);
		}

		// nullify objects
		schema = null;
		defs = null;
		wsdlGenerator = null;
		tracer.append("\nwsdl created:" + formatter.format(LocalTime.now()));

		tracer.append(
				"\n------------------------------------------------------------------------------------------");

		tracer.append("\ncreating java flat files:" + formatter.format(LocalTime.now()));

		// The endpoint interface, web-service XML and endpoint implementation are generated for
		// every project type, before the type-specific files.
		generator.generateEndpointInterface(contract);
		generator.generateWebServiceXmlFile(contract);
		generator.generateEndpointImplementationClass(contract);

		tracer.append("\njava flat files created:" + formatter.format(LocalTime.now()));

		tracer.append(
				"\n------------------------------------------------------------------------------------------");

		// Critical projects get DAO, context, mapper and info context classes, with the API
		// imports built last; other projects build BPEL or contract imports first, chosen by input
		// file type, and then generate only the info context.
		if (ConfigProperties.projectType
				.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
			tracer.append("\ncreating (critical webservice) java files:" + formatter.format(LocalTime.now()));
			generator.generateDAOInterface(contract);
			generator.generateDAOImplementationClass(contract);
			generator.generateContext(contract);
			generator.generateMapper(contract);
			generator.generateInfoContext(contract);
			GenImportBuilder.newInstance().buildApiServiceImports();
			tracer.append("\njava flat files(critical webservice) created:" + formatter.format(LocalTime.now()));
			tracer.append(
					"\n------------------------------------------------------------------------------------------");
		} else {
			if ((ConfigProperties.inputFileType
					.equals(GeneratorConstants.INPUT_FILE_BPEL))) {
				GenImportBuilder.newInstance().buildBpelServiceImports();
				generator.generateInfoContext(contract);
			} else {
				GenImportBuilder.newInstance().buildContractServiceImports();
				generator.generateInfoContext(contract);

			}
		}

		tracer.append("\nexporting java files:" + formatter.format(LocalTime.now()));

		// Export happens after all generation and before the dummy classes, scripts and Ant
		// compilation below.
		VirtualClassHolder.export();

		tracer.append("\nend exporting java files:" + formatter.format(LocalTime.now()));

		tracer.append("\njava dummy:" + formatter.format(LocalTime.now()));

		// Middleware runs split on input type: BPEL input builds BPEL dummy classes and deploys
		// with only the input type, while any other input builds API dummy classes and also sends
		// the mapper name and package. Non-middleware runs skip compilation, transfer and
		// deployment.
		if (ConfigProperties.isMiddleWare
				&& ConfigProperties.inputFileType
						.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
			DummyClassBuilder.newInstance().generateBpelDummyClasses();

			tracer.append("java dummy:" + formatter.format(LocalTime.now()));
			// The deploy location is stored in the connector's static uri before a connector is
			// created and before returnServerInfo fills AntGenerator.map, and that map is in place
			// before generateScript runs.
			GenServerConnector.uri = ConfigProperties.getDeployLocation();
			GenServerConnector genConnector = new GenServerConnector();
			AntGenerator.map = GenServerConnector.returnServerInfo();
			tracer.append("\ncreating application scripts:" + formatter.format(LocalTime.now()));

			AntGenerator.generateScript(contract);
			tracer.append("\nscripts created:" + formatter.format(LocalTime.now()));
			tracer.append("\nexecuting scripts:" + formatter.format(LocalTime.now()));
			// Runs the compile task and then the after-compilation task on the dynamic outer
			// folder under the generated directory.
			AntExecuter
					.executeBatchAntTask(
							GeneratorConstants.GENERATED_DIR + File.separator + GeneratorConstants.DYNAMIC_OUTER,
							Arrays.asList(
									GeneratorConstants.COMPILE_TASK,
									GeneratorConstants.AFTER_COMPILATION_TASK));

			tracer.append("\nscripts executed:" + formatter.format(LocalTime.now()));

			tracer.append(
					"\n------------------------------------------------------------------------------------------");

			// The generated folder under the repository location is deleted once compilation has
			// run, and then compiled_service.zip is sent from the temporary folder.
			FileGenerator.deleteFolder(ConfigProperties.repositoryLocation + File.separator + GeneratorConstants.GENERATED_DIR);

			tracer.append("\ntransfering files:" + formatter.format(LocalTime.now()));

			genConnector.transferFileToServer(
					ConfigProperties.repositoryLocation + File.separator + GeneratorConstants.TEMPORARY_DIR + File.separator,
					"compiled_service.zip");

			tracer.append("\nfile transfer completed:" + formatter.format(LocalTime.now()));

			// Deployment parameters travel as a string map; on this path only inputType is sent.
			Map<String, String> data = new HashMap<String, String>();
			data.put("inputType", ConfigProperties.inputFileType);
			tracer.append(
					"\n------------------------------------------------------------------------------------------");

			tracer.append("\ndeploying service:" + formatter.format(LocalTime.now()));

			GenServerConnector.deploy(data);

			tracer.append("\nservice deployed:" + formatter.format(LocalTime.now()));

			genConnector = null;

		} else if (ConfigProperties.isMiddleWare) {

			DummyClassBuilder.newInstance().generateApiDummyClasses();

			tracer.append("java dummy:" + formatter.format(LocalTime.now()));
			GenServerConnector.uri = ConfigProperties.getDeployLocation();
			GenServerConnector genConnector = new GenServerConnector();
			AntGenerator.map = GenServerConnector.returnServerInfo();
			tracer.append("\ncreating application scripts:" + formatter.format(LocalTime.now()));

			AntGenerator.generateScript(contract);
			tracer.append("\nscripts created:" + formatter.format(LocalTime.now()));
			tracer.append("\nexecuting scripts:" + formatter.format(LocalTime.now()));
			AntExecuter
					.executeBatchAntTask(
							GeneratorConstants.GENERATED_DIR + File.separator + GeneratorConstants.DYNAMIC_OUTER,
							Arrays.asList(
									GeneratorConstants.COMPILE_TASK,
									GeneratorConstants.AFTER_COMPILATION_TASK));

			tracer.append("\nscripts executed:" + formatter.format(LocalTime.now()));

			tracer.append(
					"\n------------------------------------------------------------------------------------------");

			FileGenerator.deleteFolder(ConfigProperties.repositoryLocation + File.separator + GeneratorConstants.GENERATED_DIR);

			tracer.append("\ntransfering files:" + formatter.format(LocalTime.now()));

			genConnector.transferFileToServer(
					ConfigProperties.repositoryLocation + File.separator + GeneratorConstants.TEMPORARY_DIR + File.separator,
					"compiled_service.zip");

			tracer.append("\nfile transfer completed:" + formatter.format(LocalTime.now()));

			Map<String, String> data = new HashMap<String, String>();
			data.put("inputType", ConfigProperties.inputFileType);
			// The mapper name and package are added as well, so the contract must carry a critical
			// contract mapper on this path or a NullPointerException is thrown.
			data.put("mapperName", contract.getCriticalContractMapper()
					.getMapperName());
			data.put("mapperPackageName", contract.getCriticalContractMapper()
					.getMapperPackageName());
			tracer.append(
					"\n------------------------------------------------------------------------------------------");

			tracer.append("\ndeploying service:" + formatter.format(LocalTime.now()));

			GenServerConnector.deploy(data);

			tracer.append("\nservice deployed:" + formatter.format(LocalTime.now()));

			genConnector = null;

		}

		// The trace is printed only here, so a run that throws earlier prints no timings and skips
		// the resets below.
		tracer.append("\nfinish:" + formatter.format(LocalTime.now()));
		System.out.println(tracer.toString());
		// Static holders, configuration and the class holder are reset so that a later run in the
		// same JVM starts without this run's state; System.gc only requests a collection.
		GeneratedVirtualClass.temp = null;
		ServiceGenerator.beanHolder = null;
		ServiceGenerator.contextHolder = null;
		tracer = null;
		contract = null;
		generator = null;
		ConfigProperties.nullify();
		VirtualClassHolder.clean();
		System.gc();
		System.out
				.println("******************************************************************************************");
		System.out.println("\t\t\t\t\tDONE");
		System.out
				.println("******************************************************************************************");

	}

	/**
	 * Runs the same contract, POJO and WSDL steps as triggerGenerator but returns the WSDL text
	 * with its XML declaration instead of exporting it; no endpoint or project files are
	 * generated, nothing is deployed, and the trace is built but never printed. Only the class
	 * holder is cleaned at the end, so ConfigProperties and the ServiceGenerator static holders
	 * keep their state.
	 */
	public String triggerWsdlGenerator() throws Exception {
		VirtualClassHolder.newInstance();
		StringBuilder tracer = new StringBuilder();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mm:ss a");
		tracer.append("\nstarted:" + formatter.format(LocalTime.now()));
		ConfigProperties configProperties = ConfigProperties.getInstance();
		DataReader dataReader = DataReader.newInstance();

		Contract contract = null;
		if (getDataHolder() != null) {
			contract = dataReader.setDataHolder(getDataHolder())
					.generateContract();
		} else {
			contract = dataReader.generateContract();
		}
		List<ContractOperationModifierClass> lstComc = contract
				.getContractOperationModifierClasses();

		contract.setServiceWrapperClassName(configProperties
				.getServiceWrapper());
		contract.setWsdlLocation(configProperties.getWsdlPackage());

		ServiceGenerator generator = ServiceGenerator.newInstance();
		tracer.append(
				"\n------------------------------------------------------------------------------------------");
		tracer.append("\ncreating pojo classes:" + formatter.format(LocalTime.now()));
		for (ContractOperationModifierClass comc : lstComc) {
			if (comc.isCommonHeader) {
				generator.generateCommonHeaders(comc);
			} else {
				((ContractOperation) comc.getParent()).setParent(contract);
				generator.generateRequestResponse(comc);
			}
		}

		tracer.append("\npojo classes created:" + formatter.format(LocalTime.now()));
		tracer.append(
				"\n------------------------------------------------------------------------------------------");

		tracer.append("\ncreating wsdl:" + formatter.format(LocalTime.now()));

		Schema schema = new SchemaGenerator().createSchema(contract);

		WSDLGenerator wsdlGenerator = new WSDLGenerator();
		Definitions defs = wsdlGenerator.generateWsdl(contract, schema);

		StringBuilder strBuilder = new StringBuilder();
		String xmlDeclaration="<?xml version='1.0' encoding='UTF-8'?>\n";
		String wsdl = defs.getAsString();
		strBuilder.append(xmlDeclaration);
		strBuilder.append(wsdl);
		wsdl =strBuilder.toString();
		
		// nullify objects
		schema = null;
		defs = null;
		wsdlGenerator = null;
		tracer.append("\nwsdl created:" + formatter.format(LocalTime.now()));

		tracer.append(
				"\n------------------------------------------------------------------------------------------");

		tracer.append("\ncreating java flat files:" + formatter.format(LocalTime.now()));

		System.gc();
		VirtualClassHolder.clean();
		return wsdl;
	}

	public DataHolder getDataHolder() {
		return dataHolder;
	}

	/**
	 * Returns this so calls can chain, for example new
	 * GenLauncher().setDataHolder(holder).triggerWsdlGenerator().
	 */
	public GenLauncher setDataHolder(DataHolder dataHolder) {
		this.dataHolder = dataHolder;
		return this;
	}
	
}
