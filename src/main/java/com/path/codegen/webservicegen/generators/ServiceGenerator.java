/*
 * Turns a parsed service contract into FreeMarker data models and target packages for the
 * web-service XML, BO and DAO interfaces and implementations, mapper XML, Spring context files,
 * request/response POJOs, common headers and hash-in text files. Each public generate method
 * passes a contract, operation, context or modifier class with a file-type constant to
 * generateWebServiceFile. That method finds the owning Contract, loads the matching template,
 * fills a map from one of the return*Map builders, works out the package and registers the result
 * with VirtualClassHolder. Package-info, hash-in and service-context classes are instead rendered
 * and exported at once through FileGenerator. Static state links the calls: returnContext appends
 * beans to beanHolder and returnWebServiceXmlMap stores its map in contextHolder, and
 * returnContextInfo reads both. So the web-service XML and child contexts must be generated before
 * the info context, and newInstance clears the beans between runs.
 */
package com.path.codegen.webservicegen.generators;

import com.google.common.collect.Multimap;
import com.path.codegen.common.lib.api.GenBean;
import com.path.codegen.common.lib.api.GenBeanProperty;
import com.path.codegen.common.lib.api.GenContext;
import com.path.codegen.common.lib.api.mapper.GenMapper;
import com.path.codegen.common.lib.api.mapper.GenMapperSelect;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.builder.VirtualClassHolder;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.CommonHeadersConfig;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.contract.ContractOperation;
import com.path.codegen.webservicegen.contract.ContractOperationFields;
import com.path.codegen.webservicegen.contract.ContractOperationModifierClass;
import com.path.codegen.webservicegen.pojo.DummyHolder;
import com.path.codegen.webservicegen.util.ConfigProperties;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>ServiceGenerator</h1>
 * 
 * ServiceGenerator is responsible for generating all required files for a
 * business application.
 * 
 * ServiceGenerator object creates files using FTL templates from Freemarker
 * 
 * See method available in the class body
 *
 */
public class ServiceGenerator {

	/**
	 * Static list shared by every instance: returnContext appends each context bean through
	 * appendBean, and returnContextInfo reads it back to list all beans in info.xml. newInstance
	 * replaces it with an empty list, so beans from an earlier run last only until that call.
	 */
	public static List<Object> beanHolder = new ArrayList<Object>();

	/**
	 * Set by returnWebServiceXmlMap; returnContextInfo takes this same map object and adds to and
	 * rewrites its entries, so until the web-service XML map has been built it is null and
	 * returnContextInfo throws a NullPointerException on its first put.
	 */
	public static Map<String, Object> contextHolder;

	public ServiceGenerator() {

	}

	/**
	 * Clears the shared bean list before returning a fresh generator, so info.xml for a new run
	 * does not list beans gathered by an earlier one.
	 */
	public static ServiceGenerator newInstance() throws GeneratorException {
		beanHolder = new ArrayList<Object>();
		return new ServiceGenerator();
	}

	/**
	 * generate the web service XML file
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateWebServiceXmlFile(Contract contract) throws Exception {
		// The model comes from returnWebServiceXmlMap, which also stores it in contextHolder for a
		// later generateInfoContext call, so this must run before that one.
		generateWebServiceFile(contract, GeneratorConstants.WEB_SEVICE_XML);
	}

	/**
	 * generate service interface
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateEndpointInterface(Contract contract) throws Exception {
		generateWebServiceFile(contract, GeneratorConstants.BO_INTERFACE);
	}

	/**
	 * generate service implementation class
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateEndpointImplementationClass(Contract contract)
			throws Exception {
		// The generated implementation's package and superclass depend on the input file type and
		// project type, as worked out in the BO implementation branch of generateWebServiceFile.
		generateWebServiceFile(contract, GeneratorConstants.BO_IMPLEMENTION);
	}

	/**
	 * generate DAO interface
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateDAOInterface(Contract contract) throws Exception {
		generateWebServiceFile(contract, GeneratorConstants.DAO_INTERFACE);
	}

	/**
	 * generate DAO implementation class
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateDAOImplementationClass(Contract contract)
			throws Exception {
		// The DAO implementation model needs the contract's critical mapper and at least one
		// config row, as returnImplementationClassMap reads both.
		generateWebServiceFile(contract, GeneratorConstants.DAO_IMPLENTATION);
	}

	/**
	 * generate top level application context XML file
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateInfoContext(Contract contract) throws Exception {
		// Reads contextHolder and beanHolder, so generateWebServiceXmlFile and generateContext
		// must already have run for this contract.
		generateWebServiceFile(contract, GeneratorConstants.CONTEXT_XML);
	}

	/**
	 * generate XML mapper file related to service operations
	 * 
	 * @param obj
	 *            any object
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateMapper(Object obj) throws Exception {
		// returnMappersMap casts obj to Contract, so despite the Object parameter it must be a
		// Contract whose critical contract mapper is set.
		generateWebServiceFile(obj, GeneratorConstants.XML_MAPPER);
	}

	/**
	 * generate child application context XML files
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateContext(Contract contract) throws Exception {
		// Only contexts whose name equals the DAO or BO context constant are rendered, and any
		// other context is skipped. Each rendered context also adds its beans to beanHolder
		// through returnContext, which is how info.xml learns about them. Context names must be
		// non-null, since equals is called on them.
		List<GenContext> genContexts = contract.getGenContexts();
		for (GenContext context : genContexts) {
			if (context.getContextName().equals(
					GeneratorConstants.GEN_DAO_CONTEXT)) {
				generateWebServiceFile(context,
						GeneratorConstants.DAO_CONTEXT_XML);
			} else if (context.getContextName().equals(
					GeneratorConstants.GEN_BO_CONTEXT)) {
				generateWebServiceFile(context,
						GeneratorConstants.BO_CONTEXT_XML);
			}
		}
	}

	/**
	 * generate hash in files for the contract operations
	 * 
	 * @param contract
	 *            contract to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateHashIn(Contract contract) throws Exception {
		// Produces one text file per contract operation, written straight away rather than
		// registered; see the HASH_IN branch of generateWebServiceFile.
		generateWebServiceFile(contract, GeneratorConstants.HASH_IN);
	}

	/**
	 * generate Java POJO (request and response classes) files to the contract
	 * operation
	 * 
	 * @param comc
	 *            modifier class to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateRequestResponse(ContractOperationModifierClass comc)
			throws Exception {
		// The modifier class must hang under a ContractOperation whose parent is the Contract. It
		// is parked on the contract because generateWebServiceFile only takes the contract and
		// reads the class back in its REQUEST_RESPONSE branch, so the last class set wins.
		Contract con = (Contract) ((ContractOperation) comc.getParent())
				.getParent();
		con.setContractOperationModifierClass(comc);
		generateWebServiceFile(con, GeneratorConstants.REQUEST_RESPONSE);
	}

	/**
	 * Base request and response common headers
	 * 
	 * @param comc
	 *            modifier class to generate from
	 * @throws Exception
	 *             exception in case errors
	 */
	public void generateCommonHeaders(ContractOperationModifierClass comc)
			throws Exception {
		Contract con = null;
		// A common header may belong to an operation or directly to the contract; with any other
		// parent con stays null and is passed on as such.
		if (comc.getParent() instanceof ContractOperation) {
			con = (Contract) ((ContractOperation) comc.getParent()).getParent();
			con.setContractOperationModifierClass(comc);
		} else if (comc.getParent() instanceof Contract) {
			con = (Contract) comc.getParent();
			con.setContractOperationModifierClass(comc);
		}
		generateWebServiceFile(con, GeneratorConstants.COMMON_HEADERS);
	}

	/**
	 * Base methods for generation of all files related to service, POJO, DAO,
	 * business object
	 * 
	 * @param obj
	 *            object to generate from
	 * @param webServiceFileType
	 *            identify file type to be generated
	 * @throws Exception
	 */
	public void generateWebServiceFile(Object obj, String webServiceFileType)
			throws Exception {
		String fileName = null;
		// A new FreeMarker Configuration is made on every call with UTF-8 as default encoding; it
		// is used only when templates are loaded from TEMPLATE_DIR, not in middleware mode.
		Configuration cfg = new Configuration();
		Contract contract = null;
		cfg.setDefaultEncoding("UTF-8");
		Template template = null;
		Map<String, Object> data = null;
		String packageName = null;
		// Application properties hold base package names or package patterns under keys such as
		// BO_BASE_PACKAGE, and map an application name to its package segment.
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String templateLoc = GeneratorConstants.TEMPLATE_DIR;
		String serviceDomain = null;
		String appName = null;
		// The owning Contract is found from the object's class name: a Contract is used as is,
		// while a ContractOperation or GenContext gives its parent. For any other type contract
		// stays null and the later calls on it throw.
		String className = ContractCommon.returnObjectClassName(obj);
		FileGenerator.newInstance();
		if (className.equals("Contract")) {
			contract = (Contract) obj;

		} else if (className.equals("ContractOperation")) {
			contract = (Contract) ((ContractOperation) obj).getParent();

		} else if (className.equals("GenContext")) {
			contract = (Contract) ((GenContext) obj).getParent();

		}
		// appName is the key looked up in appProperties for the package segment: the configured
		// app name for WSDL input, otherwise the first config row's app name, or the contract's
		// application name when it has no config rows.
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}

		// Every file type except common headers needs a first config row, whose service domain,
		// lower-cased, becomes the last package segment; common headers get their package
		// elsewhere and may lack config rows.
		if (!webServiceFileType.equals(GeneratorConstants.COMMON_HEADERS)) {

			serviceDomain = contract.getConfigs().get(0).getServiceDomain()
					.toLowerCase();
		}
		if (webServiceFileType.equals(GeneratorConstants.WEB_SEVICE_XML)) {
			data = new HashMap<String, Object>();

			// In middleware mode the template is read through FileGenerator from
			// TEMPLATES_BASE_LOCATION; otherwise FreeMarker loads it from TEMPLATE_DIR through
			// cfg. Every branch below follows this pattern with its own template name.
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.WEBSERVICE_XML_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.WEBSERVICE_XML_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.WEBSERVICE_XML_TEMPLATE);
			}
			// The builder's map replaces the HashMap created above and is the same object kept in
			// contextHolder, so the project_type and packageName entries added here are also
			// present when info.xml is built from it.
			data = returnWebServiceXmlMap(contract);
			fileName = "WebServices.xml";
			// When the override-export setting equals the constant, ignoring case, packages come
			// straight from ConfigProperties. Otherwise they are built from appProperties:
			// RESOURCES_BASE_PACKAGE "res", an application segment "core" and domain "loans" give
			// "res.core.loans". This branch keys the segment by the contract's application name,
			// not appName.
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getXmlPackage();
			} else {
				packageName = appProperties
						.get("RESOURCES_BASE_PACKAGE")
						+ "."
						+ appProperties.get(contract.getApplicationName())
						+ "." + serviceDomain.toLowerCase();
			}
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			// Registers the template, model, file name and package with VirtualClassHolder under
			// this file type instead of writing the file here.
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.BO_INTERFACE)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.BO_INTERFACE_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.BO_INTERFACE_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.BO_INTERFACE_TEMPLATE);
			}
			data = returnEndpointInterfaceMap(contract);
			data.put("EndpointBO", true);
			fileName = contract.getEndPointName() + ".java";
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getEndpointInterfacePackage();
			} else {

				// Without override, the BO interface package is BO_BASE_PACKAGE, the segment for
				// appName and the lower-cased domain, for example "bo.core.loans".
				packageName = appProperties
						.get("BO_BASE_PACKAGE")
						+ "."
						+ appProperties.get(appName) + "." + serviceDomain;
			}

			data.put("interface_type", "BO");
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.BO_IMPLEMENTION)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.BO_IMPLEMENTATION_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.BO_IMPLEMENTATION_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.BO_IMPLEMENTATION_TEMPLATE);
			}

			// BPEL input uses the builder that also gives each operation a service address and
			// namespace, and flags the model isBpel; every other input type uses the plain
			// builder.
			if (ConfigProperties.inputFileType
					.equals(GeneratorConstants.INPUT_FILE_BPEL)) {

				data = returnEndpointImplementationFORBPELClassMap(contract);
				data.put("isBpel", true);

			} else {
				data = returnEndpointImplementationClassMap(contract);
			}
			data.put("EndpointBOImpl", true);
			fileName = contract.getEndPointImplName() + ".java";
			if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
				appName = ConfigProperties.appName;
			} else {

				if (contract.getConfigs() != null) {

					appName = contract.getConfigs().get(0).getAppName();
				} else if (contract.getConfigs() == null) {
					appName = contract.getApplicationName();
				}

			}
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getEndpointImplPackage();
			} else {
				// The base package is a pattern with ${appName} and ${serviceName} placeholders.
				// "com.x.${appName}.bo.${serviceName}", with the app name mapped to "core" and
				// domain "loans", gives "com.x.core.bo.loans"; a pattern without placeholders
				// stays unchanged. The appProperties entry for appName must exist, as toString is
				// called on it.
				packageName = appProperties.get(
						"BO_IMPL_BASE_PACKAGE").toString();
				packageName = packageName.replace("${appName}",
						appProperties.get(appName).toString());
				packageName = packageName.replace("${serviceName}",
						serviceDomain);
			}

			// Critical projects get BaseBO as superclass, replacing whatever the builder chose,
			// plus the DAO type and field names: DAO name "loanDao" gives interface "LoanDao" and
			// object "loanDao".
			if (ConfigProperties.getProjectType().equalsIgnoreCase(
					GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
				data.put("isCritical", true);
				data.put("hasExtension", "BaseBO");
				data.put("daoInterface", ContractCommon
						.upperCaseFirstChar(contract.getDaoName()));
				data.put("daoObject", ContractCommon.lowerCaseFirstChar(contract
						.getDaoName()));

			}
			data.put("interface_type", "BO");
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);
		} else if (webServiceFileType.equals(GeneratorConstants.DAO_INTERFACE)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.INTERFACE_TEMPLATE,
						FileGenerator.newInstance().returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.INTERFACE_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.INTERFACE_TEMPLATE);
			}
			data = returnInterfaceMap(contract);
			fileName = contract.getDaoName() + ".java";
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getDAOInterfacePackage();
			} else {
				// Without override, the DAO interface package is DAO_BASE_PACKAGE, the segment for
				// appName and the lower-cased domain.
				packageName = appProperties
						.get("DAO_BASE_PACKAGE")
						+ "."
						+ appProperties.get(appName) + "." + serviceDomain;
			}

			data.put("interface_type", "DAO");
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);

			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.DAO_IMPLENTATION)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.IMPLEMENTATION_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.IMPLEMENTATION_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.IMPLEMENTATION_TEMPLATE);
			}

			// Inside this branch the model is marked isCritical, and as a DAO rather than a BO
			// implementation, whatever the project type is.
			data = returnImplementationClassMap(contract);
			data.put("EndpointDAOImpl", true);
			data.put("EndpointBOImpl", false);
			data.put("isCritical", true);
			fileName = contract.getDaoImplName() + ".java";
			if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
				appName = ConfigProperties.appName;
			} else {

				if (contract.getConfigs() != null) {

					appName = contract.getConfigs().get(0).getAppName();
				} else if (contract.getConfigs() == null) {
					appName = contract.getApplicationName();
				}

			}
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getDAOImplPackage();
			} else {
				packageName = appProperties.get(
						"DAO_IMPL_BASE_PACKAGE").toString();
				packageName = packageName.replace("${appName}",
						appProperties.get(appName).toString());
				packageName = packageName.replace("${serviceName}",
						serviceDomain);
			}

			data.put("interface_type", "DAO");
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);
		} else if (webServiceFileType.equals(GeneratorConstants.XML_MAPPER)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.MAPPER_TEMPLATE, FileGenerator.newInstance()
						.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.MAPPER_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.MAPPER_TEMPLATE);
			}

			// The file name comes from the contract's mapper name. In override mode the mapper
			// shares the DAO implementation package with the DAO implementation class.
			data = returnMappersMap(obj);
			fileName = contract.getMapperName() + ".xml";
			if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
				appName = ConfigProperties.appName;
			} else {

				if (contract.getConfigs() != null) {

					appName = contract.getConfigs().get(0).getAppName();
				} else if (contract.getConfigs() == null) {
					appName = contract.getApplicationName();
				}

			}
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getDAOImplPackage();
			} else {
				packageName = appProperties.get(
						"SERVICE_MAPPER_BASE_PACKAGE")
						.toString();
				packageName = packageName.replace("${appName}",
						appProperties.get(appName).toString());
				packageName = packageName.replace("${serviceName}",
						serviceDomain);
			}

			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.DAO_CONTEXT_XML)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.CONTEXT_TEMPLATE, FileGenerator.newInstance()
						.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.CONTEXT_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.CONTEXT_TEMPLATE);
			}

			// Both context branches use the same template and returnContext, which also appends
			// the context's beans to beanHolder; they differ only in the file name.
			data = returnContext(obj);
			fileName = GeneratorConstants.GEN_DAO_CONTEXT + ".xml";
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getXmlPackage();
			} else {
				packageName = appProperties
						.get("RESOURCES_BASE_PACKAGE")
						+ "."
						+ appProperties.get(contract.getApplicationName())
						+ "." + serviceDomain.toLowerCase();
			}

			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.BO_CONTEXT_XML)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.CONTEXT_TEMPLATE, FileGenerator.newInstance()
						.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.CONTEXT_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.CONTEXT_TEMPLATE);
			}
			data = returnContext(obj);
			fileName = GeneratorConstants.GEN_BO_CONTEXT + ".xml";
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				packageName = ConfigProperties.getXmlPackage();
			} else {
				packageName = appProperties
						.get("RESOURCES_BASE_PACKAGE")
						+ "."
						+ appProperties.get(contract.getApplicationName())
						+ "." + serviceDomain.toLowerCase();
			}

			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.REQUEST_RESPONSE)) {
			data = new HashMap<String, Object>();
			// Reads back the modifier class that generateRequestResponse stored on the contract
			// just before this call.
			ContractOperationModifierClass comc = contract
					.getContractOperationModifierClass();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.POJO_CLASS_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.POJO_CLASS_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.POJO_CLASS_TEMPLATE);
			}

			// className and packageName come from the builder's map; packageName must be present,
			// since toString is called on it.
			data = returnRequestResponseMap(comc);
			data.put("project_type",
					ConfigProperties.projectType);
			fileName = data.get("className") + ".java";
			packageName = data.get("packageName").toString();

			// Package-info is exported at once by generatePackageInfo: both date flags give
			// "DataTime|Date", only the date-time flag gives "DataTime", only the date flag gives
			// "Date", and neither writes nothing. The flags are absent when the class has no
			// fields, which the null checks cover.
			if (data!=null && data.get("isDateTimeField")!=null && (Boolean) data
					.get("isDateTimeField") && data!=null && data.get("isDateField")!=null && (Boolean) data
							.get("isDateField")) {
				generatePackageInfo("DataTime|Date", packageName);
			} else if (data!=null && data.get("isDateTimeField")!=null && (Boolean) data
					.get("isDateTimeField")) {
				generatePackageInfo("DataTime", packageName);
			} else if (data!=null &&data.get("isDateField")!=null && (Boolean) data
					.get("isDateField")) {
				generatePackageInfo("Date", packageName);
			}

			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);
		} else if (webServiceFileType.equals(GeneratorConstants.CONTEXT_XML)) {
			data = new HashMap<String, Object>();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.CONTEXT_TEMPLATE, FileGenerator.newInstance()
						.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.CONTEXT_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.CONTEXT_TEMPLATE);
			}

			// The model is the shared contextHolder map filled by returnWebServiceXmlMap, extended
			// with every bean collected in beanHolder.
			data = returnContextInfo();
			// For BPEL input in middleware mode an extra endpoint bean is rendered to a string as
			// inputBean, using the bean id from the contract and the beanClass already in the
			// model.
			if (ConfigProperties.isMiddleWare
					&& ConfigProperties.inputFileType
							.equals(GeneratorConstants.INPUT_FILE_BPEL)) {

				GenBean genBean = GenBean.newInstance();
				genBean.setBeanId(ContractCommon.returnBeanId(contract
						.getBeanId()));
				genBean.setBeanClass((String) data.get("beanClass"));
				data.put("inputBean", genBean.returnStringTemplate());
			}

			// info.xml has no package: it is registered with an empty package name, and the
			// model's packageName entry is set to null.
			fileName = "info.xml";
			packageName = "";
			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", null);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.COMMON_HEADERS)) {
			data = new HashMap<String, Object>();
			ContractOperationModifierClass comc = contract
					.getContractOperationModifierClass();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(
						GeneratorConstants.POJO_CLASS_TEMPLATE, FileGenerator.newInstance()
								.returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
										+ GeneratorConstants.POJO_CLASS_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.POJO_CLASS_TEMPLATE);
			}

			data = returnCommonHeadersMap(comc);
			// A common header without a file name has no class to write.
			if (data == null) {
				return;
			}
			fileName = data.get("className") + ".java";
			// In override mode the last two dot segments of the request/response package are cut
			// out and "common.header" appended: "com.x.vo.app.svc" loses "app.svc", giving
			// "com.x.vo.common.header". The package needs at least two segments, and replace
			// removes every occurrence of that pair, not only the trailing one.
			if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties
					.getOverrideExportLocation())) {
				String reqRespPackage = ConfigProperties
						.getRequestResponsePackage();
				String toReplace = null;
				String[] segments = null;
				if (reqRespPackage != null) {
					segments = reqRespPackage.split("\\.");
					toReplace = segments[segments.length - 2] + "." + segments[segments.length - 1];
				}
				packageName = ConfigProperties.getRequestResponsePackage()
						.replace(toReplace, "") + "common.header";
			} else {
				// Without override, COMMON_HEADER_PACKAGE is used as it stands, with no
				// placeholder substitution.
				packageName = appProperties.get(
						"COMMON_HEADER_PACKAGE").toString();
			}

			data.put("project_type",
					ConfigProperties.projectType);
			data.put("packageName", packageName);
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);

		} else if (webServiceFileType.equals(GeneratorConstants.HASH_IN)) {
			data = new HashMap<String, Object>();
			contract.getContractOperationModifierClass();
			if (ConfigProperties.isMiddleWare) {
				template = new Template(GeneratorConstants.HASH_IN_TEMPLATE,
						FileGenerator.newInstance().returnInputStreamReader(GeneratorConstants.TEMPLATES_BASE_LOCATION
								+ GeneratorConstants.HASH_IN_TEMPLATE));
			} else {
				template = cfg.getTemplate(templateLoc
						+ GeneratorConstants.HASH_IN_TEMPLATE);
			}

			// Hash-in files are written here rather than registered. Each operation map from
			// returnHashIn is rendered alone under hashIns, with its request and response object
			// names, and exported as <operationName>HashIN.txt into the request/response package,
			// so operations "getLoan" and "payLoan" give two files.
			data = returnHashIn(contract);
			Map<String, Object> hashInData = null;
			List<Map<String, Object>> lstOperations = (List<Map<String, Object>>) data
					.get("lstOperations");
			for (Map<String, Object> m : lstOperations) {
				fileName = m.get("operationName")
						+ "HashIN.txt";
				packageName = ConfigProperties.getRequestResponsePackage();
				hashInData = new HashMap<String, Object>();
				hashInData.put("hashIns", m);
				hashInData.put("requestObject", m.get("requestObject"));
				hashInData.put("resposneObject", m.get("responseObject"));
				Writer writer = new StringWriter();
				template.process(hashInData, writer);
				FileGenerator.exportFile(fileName, packageName,
						writer.toString());
				writer.flush();
			}

			// The whole hash-in model is then registered with the last operation's file name and
			// package; with no operations both are still null.
			VirtualClassHolder.add(contract, data, template, fileName,
					packageName, webServiceFileType);
			return;
		}
		fileName = null;
		cfg = null;
		contract = null;
		template = null;
		data = null;
		packageName = null;
		appProperties = null;
		templateLoc = null;
		serviceDomain = null;
		appName = null;
		
		System.gc();
	}

	/**
	 * generate package-info file registering the date adapters used for the
	 * date and date time fields of the generated POJOs
	 * 
	 * the package-info file is exported to the same package as the POJOs
	 * 
	 * @param type
	 * @param packageName
	 * @throws IOException
	 * @throws GeneratorException
	 * @throws CloneNotSupportedException
	 */
	public static void generatePackageInfo(String type, String packageName)
			throws IOException, GeneratorException, CloneNotSupportedException {
		// Builds the text of package-info.java. The @XmlJavaTypeAdapters annotation must come
		// before the package declaration, and the imports follow it. For type "Date" and package
		// "a.b" the result holds one DateAdapter entry, "package a.b;", the Date import, both JAXB
		// adapter imports and the DateAdapter import. The type comparisons ignore case, and an
		// unmatched type gives an empty adapter list and no adapter import.
		StringBuilder content = new StringBuilder();
		content.append("@XmlJavaTypeAdapters({\n");
		if (type.equalsIgnoreCase("DataTime|Date")) {
			// Date-time fields carry their own DateTimeAdapter, and a type takes one package adapter.
			content.append("\t@XmlJavaTypeAdapter(value=DateAdapter.class, type=Date.class)\n");
		} else if (type.equalsIgnoreCase("Date")) {
			content.append("\t@XmlJavaTypeAdapter(value=DateAdapter.class, type=Date.class)\n");
		} else if (type.equalsIgnoreCase("DataTime")) {
			content.append("\t@XmlJavaTypeAdapter(value=DateTimeAdapter.class, type=Date.class)\n");
		}

		content.append("})\n");
		content.append("package " + packageName + ";\n");
		content.append("import java.util.Date;\n");
		content.append("import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;\n");
		content.append("import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters;\n");
		if (type.equalsIgnoreCase("DataTime|Date")) {
			content.append("import com.path.lib.common.util.DateAdapter;\n");
			content.append("import com.path.lib.common.util.DateTimeAdapter;\n");
		} else if (type.equalsIgnoreCase("Date")) {
			content.append("import com.path.lib.common.util.DateAdapter;\n");
		} else if (type.equalsIgnoreCase("DataTime")) {
			content.append("import com.path.lib.common.util.DateTimeAdapter;\n");
		}
		// Exported straight away through FileGenerator, into the same package as the POJO, rather
		// than registered with VirtualClassHolder.
		FileGenerator.exportFile("package-info.java", packageName,
				content.toString());
	}

	/**
	 * called during generation of service xml file
	 * 
	 * @param contract
	 * @return map of all data to be used to fill in FTL templates
	 */
	public Map<String, Object> returnWebServiceXmlMap(Contract contract) {
		// appName follows the same rule as in generateWebServiceFile: configured name for WSDL
		// input, else the first config row, else the contract's application name.
		String appName = null;
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		// The service domain keeps its case in the WSDL file name but is lower-cased as a folder:
		// WSDL_BASE_PACKAGE "wsdl", application segment "core" and domain "Loans" give
		// "wsdl//core//loans//Loans.wsdl".
		String serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		String wsdlLocation = appProperties
				.get("WSDL_BASE_PACKAGE")
				+ "//"
				+ appProperties.get(contract.getApplicationName())
				+ "//"
				+ contract.getConfigs().get(0).getServiceDomain().toLowerCase()
				+ "//" + serviceDomain + ".wsdl";

		Map<String, Object> xmlParamsMap = new HashMap<String, Object>();
		xmlParamsMap.put("endPointId", contract.getEndPointId());
		xmlParamsMap.put("endPointImplementor",
				contract.getEndPointImplementor());
		xmlParamsMap.put("endPointAddress", contract.getEndPointAddress());
		xmlParamsMap.put("endPointWsdlLocation", wsdlLocation);
		xmlParamsMap.put("beanId",
				ContractCommon.returnBeanId(contract.getBeanId()));

		if (ConfigProperties.getProjectType().equalsIgnoreCase(
				GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
			xmlParamsMap.put("isCritical", true);
		}
		// Side effect: the contract's bean class is set from the configured endpoint
		// implementation package on every call, even when the model's beanClass below is built
		// from appProperties instead.
		contract.setBeanClass(ConfigProperties.getEndpointImplPackage()
				+ "." + contract.getEndPointImplName());
		String packageName = null;
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			xmlParamsMap.put("beanClass", contract.getBeanClass());
		} else {

			// Same placeholder substitution as the BO implementation package, so beanClass names
			// the generated implementation class, for example "com.x.core.bo.loans" plus "." and
			// the implementation name.
			packageName = appProperties.get(
					"BO_IMPL_BASE_PACKAGE").toString();
			packageName = packageName.replace("${appName}",
					appProperties.get(appName).toString());
			packageName = packageName.replace("${serviceName}",
					serviceDomain.toLowerCase());
			xmlParamsMap.put("beanClass", packageName
					+ "." + contract.getEndPointImplName());
		}
		// The map is kept in contextHolder, where returnContextInfo later picks it up and adds the
		// bean list to it.
		contextHolder = xmlParamsMap;
		return xmlParamsMap;

	}

	/**
	 * return interface map information to be used to fill in FTL template
	 * 
	 * @param contract
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnEndpointInterfaceMap(Contract contract)
			throws Exception {

		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> lstOperations = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		// The namespace name is the first config row's service domain plus "Ws", with a lower-case
		// first letter: "Loans" gives "loansWs".
		String targetNameSpace = ContractCommon.lowerCaseFirstChar(contract
				.getConfigs().get(0).getServiceDomain()
				+ "Ws");
		data.put("serviceType", "new");
		data.put("serviceInterface", true);
		List<ContractOperation> contractOperations = contract
				.getContractOperations();
		data.put("targetNameSpace", targetNameSpace);
		data.put("endPointName", contract.getEndPointName());
		// One map per operation: class names get an upper-case first letter, the operation and
		// object names a lower-case one, so request name "getLoanRequest" gives class
		// "GetLoanRequest" and object "getLoanRequest".
		for (ContractOperation contractOperation : contractOperations) {
			map = new HashMap<String, Object>();
			map.put("responseClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationResposneName()));
			map.put("operationName", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			map.put("requestClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationRequestName()));
			map.put("requestObject",
					generateObjectName(contractOperation
							.getOperationRequestName()));
			map.put("responseObject",
					generateObjectName(contractOperation
							.getOperationResposneName()));

			lstOperations.add(map);
		}
		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		// In override mode the model carries the configured endpoint interface package; otherwise
		// it gets no packageName here, and the caller's later put supplies it in both cases.
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			data.put("packageName",
					ConfigProperties.getEndpointInterfacePackage());
		} else {

			packageName = appProperties
					.get("BO_BASE_PACKAGE")
					+ "."
					+ appProperties.get(contract.getApplicationName())
					+ "." + serviceDomain;
		}

		data.put("operations", lstOperations);

		return data;
	}

	/**
	 * return interface map information to be used to fill in FTL template
	 * 
	 * @param contract
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnInterfaceMap(Contract contract)
			throws Exception {
		// Same per-operation shape as the endpoint interface, but under input and output keys,
		// with interfaceName set to the DAO name and serviceInterface present with a null value.
		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> lstOperations = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		data.put("serviceType", "new");
		data.put("serviceInterface", null);
		List<ContractOperation> contractOperations = contract
				.getContractOperations();
		data.put("interfaceName", contract.getDaoName());
		for (ContractOperation contractOperation : contractOperations) {
			map = new HashMap<String, Object>();
			map.put("outputClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationResposneName()));
			map.put("operationName", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			map.put("inputClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationRequestName()));
			map.put("inputObject",
					generateObjectName(contractOperation
							.getOperationRequestName()));
			map.put("outputObject",
					generateObjectName(contractOperation
							.getOperationResposneName()));

			lstOperations.add(map);
		}
		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			data.put("packageName",
					ConfigProperties.getDAOInterfacePackage());
		} else {

			packageName = appProperties
					.get("DAO_BASE_PACKAGE")
					+ "."
					+ appProperties.get(contract.getApplicationName())
					+ "." + serviceDomain;
		}

		data.put("operations", lstOperations);
		return data;
	}

	/**
	 * return implementation class information to fill in the implementation
	 * class FTL
	 * 
	 * @param contract
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnImplementationClassMap(Contract contract)
			throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		String targetNameSpace = ContractCommon.lowerCaseFirstChar(contract
				.getConfigs().get(0).getServiceDomain()
				+ "Ws");
		data.put("serviceType", "new");
		data.put("targetNameSpace", targetNameSpace);
		data.put("endPointName", contract.getDaoName());
		data.put("endPointNameImpl", contract.getDaoImplName());
		data.put("daoObject", contract.getDaoName());
		data.put("hasExtension", "BaseDAO");

		// The contract's critical mapper must be set. Its name links the DAO implementation to the
		// mapper file, and each operation's mapperMethod uses the same lower-first rule that
		// returnMappersMap applies to select ids.
		GenMapper genMapper = contract.getCriticalContractMapper();
		data.put("mapperName", genMapper.getMapperName());
		Map<String, Object> map = null;
		List<Map<String, Object>> lstObj = new ArrayList<Map<String, Object>>();
		List<ContractOperation> contractOperations = contract
				.getContractOperations();
		List<ConfigRow> lstConfigRows = contract.getConfig().getConfigRows();
		String appName = null;
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}
		for (ContractOperation contractOperation : contractOperations) {
			map = new HashMap<String, Object>();
			map.put("outputClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationResposneName()));
			map.put("operationName", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			map.put("inputClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationRequestName()));
			map.put("inputObject",
					generateObjectName(contractOperation
							.getOperationRequestName()));
			map.put("outputObject",
					generateObjectName(contractOperation
							.getOperationResposneName()));
			map.put("mapperMethod", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			// Every operation gets the same serviceID, the contract-wide service API code, and
			// only when that code is set.
			if (contract.getServiceApiCode() != null) {
				map.put("serviceID", contract.getServiceApiCode());
			}
			lstObj.add(map);

		}
		// Fixed data comes from the first config row only and is wrapped in a one-element list, so
		// the config must have at least one row; all rows go into the model as operationsData.
		Map<String, Object> fixedData = new HashMap<String, Object>();
		fixedData.put("BusinessArea", lstConfigRows.get(0).getBusinessArea());
		fixedData.put("BusinessDomain", lstConfigRows.get(0).getBusinessDomain());
		fixedData.put("serviceDomain", lstConfigRows.get(0).getServiceDomain());
		fixedData.put("serviceID", lstConfigRows.get(0).getServiceId());
		List<Map<String, Object>> lstOperations = new ArrayList<Map<String, Object>>();
		lstOperations.add(fixedData);

		data.put("operations", lstObj);
		data.put("operationFixedData", lstOperations);
		data.put("operationsData", lstConfigRows);
		data.put("baseRequestClass", "BaseRequest");
		data.put("baseResponse", "BaseResponse");
		data.put("ServiceResponseClass", "ServiceResponseVO");
		data.put("ServiceResponseObject", "serviceResponseVO");
		
		data.put("serviceWrapperClassName", contract.getServiceWrapperClassName());
		// The wrapper instance name is the wrapper class name with a lower-case first letter, so
		// "LoanWrapper" gives "loanWrapper"; a null class name gives an empty string.
		data.put("sericeWrapperClassInstanceName", generateObjectName(contract.getServiceWrapperClassName()));
		data.put("serviceUrlConstantRef", ConfigProperties.serviceUrl);
		data.put("serviceExporterConstantRef", ConfigProperties.serviceExporter);
		
		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			packageName = ConfigProperties.getDAOImplPackage();
		} else {
			packageName = appProperties.get(
					"DAO_IMPL_BASE_PACKAGE").toString();
			packageName = packageName.replace("${appName}",
					appProperties.get(appName).toString());
			packageName = packageName.replace("${serviceName}", serviceDomain);
		}

		return data;
	}

	/**
	 * return service mapper information
	 * 
	 * @param obj
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnMappersMap(Object obj) throws Exception {

		Map<String, Object> data = new HashMap<String, Object>();
		Contract con = (Contract) obj;
		GenMapper genMapper = con.getCriticalContractMapper();
		List<GenMapperSelect> genMapperSelects = genMapper.getGenMapperSelect();
		data.put("mapperName", genMapper.getMapperName());
		List<Map<String, Object>> mapperSelects = new ArrayList<Map<String, Object>>();
		Map<String, Object> selectMap = null;
		// A mapper without selects yields an empty mapperSelects list. Each select keeps its
		// parameter and statement types, its procedure text under inputData, and an id with a
		// lower-case first letter.
		if (genMapperSelects != null) {
			for (GenMapperSelect genMapperSelect : genMapperSelects) {
				selectMap = new HashMap<String, Object>();
				selectMap.put("id", ContractCommon
						.lowerCaseFirstChar(genMapperSelect.getId()));
				selectMap.put("parameterType",
						genMapperSelect.getParameterType());
				selectMap.put("statementType",
						genMapperSelect.getStatementType());
				selectMap.put("inputData", genMapperSelect.getProcedure());
				mapperSelects.add(selectMap);
			}
		}

		data.put("mapperSelects", mapperSelects);

		return data;

	}

	/**
	 * return Spring service context information
	 * 
	 * @param obj
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnContext(Object obj) throws Exception {
		GenContext context = (GenContext) obj;
		List<GenBean> beans = context.getBeans();
		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> beansMap = new ArrayList<Map<String, Object>>();
		Map<String, Object> beanMap = null;
		List<GenBeanProperty> beanProperties = null;
		List<Map<String, Object>> propertiesList = null;
		Map<String, Object> propertyMap = null;
		// Each bean is appended to the static beanHolder before its map is built, so each call
		// adds to the list read by returnContextInfo; a bean added twice is listed once there, as
		// beans are keyed by id.
		for (GenBean bean : beans) {
			appendBean(bean);
			propertiesList = new ArrayList<Map<String, Object>>();
			beanMap = new HashMap<String, Object>();
			beanMap.put("beanId", bean.getBeanId());
			beanMap.put("beanClass", bean.getBeanClass());
			beanMap.put("parentClass", bean.getParentClass());
			beanProperties = bean.getBeanProperties();
			// A bean without properties gets no properties key at all, not an empty list.
			if (beanProperties != null) {
				for (GenBeanProperty beanProperty : beanProperties) {
					propertyMap = new HashMap<String, Object>();
					propertyMap.put("name", beanProperty.getBeanPropertyName());
					propertyMap.put("ref", beanProperty.getBeanPropertyRef());
					propertiesList.add(propertyMap);
				}
				beanMap.put("properties", propertiesList);
			}
			beansMap.add(beanMap);
		}

		data.put("beanLst", beansMap);

		return data;

	}

	/**
	 * return main information for the application service
	 * 
	 * @return Map
	 * @throws GeneratorException
	 */
	public Map<String, Object> returnContextInfo() throws GeneratorException {
		Map<String, GenBean> boBeans = new LinkedHashMap<String, GenBean>();
		Map<String, GenBean> beans = new LinkedHashMap<String, GenBean>();
		List<GenBean> beansLst = new ArrayList<GenBean>();
		// BO beans are placed after all other beans
		for (Object o : beanHolder) {
			// The test is a case-sensitive substring match on the id. Beans are keyed by id in
			// insertion-ordered maps, so a repeated id keeps its first position but its last bean.
			// Ids "loanBO", "loanDAO", "rateDAO" come out as loanDAO, rateDAO, loanBO.
			if (((GenBean) o).getBeanId().contains("BO"))
				boBeans.put(((GenBean) o).getBeanId(), (GenBean) o);
			else
				beans.put(((GenBean) o).getBeanId(), (GenBean) o);
		}
		beans.putAll(boBeans);
		for (String key : beans.keySet()) {
			beansLst.add(beans.get(key));
		}

		// data is contextHolder itself, not a copy, so these puts change the shared map. Each call
		// prefixes endPointWsdlLocation with another "//": "wsdl//core//loans//Loans.wsdl" becomes
		// "//wsdl//core//loans//Loans.wsdl".
		Map<String, Object> data = contextHolder;
		data.put("beansParam", returnBeanParam());

		StringBuilder wsdlLocation = new StringBuilder();
		wsdlLocation.append("//");
		wsdlLocation.append(data.get("endPointWsdlLocation"));
		data.put("endPointWsdlLocation", wsdlLocation.toString());
		data.put("jaxws", true);
		List<Map<String, Object>> beansMap = new ArrayList<Map<String, Object>>();
		Map<String, Object> beanMap = null;
		List<GenBeanProperty> beanProperties = null;
		List<Map<String, Object>> propertiesList = null;
		Map<String, Object> propertyMap = null;
		// Bean maps are built the same way as in returnContext, now over the ordered, id-keyed
		// list.
		for (Object obj : beansLst) {
			GenBean bean = (GenBean) obj;
			propertiesList = new ArrayList<Map<String, Object>>();
			beanMap = new HashMap<String, Object>();
			beanMap.put("beanId", bean.getBeanId());
			beanMap.put("beanClass", bean.getBeanClass());
			beanMap.put("parentClass", bean.getParentClass());
			beanProperties = bean.getBeanProperties();
			if (beanProperties != null) {
				for (GenBeanProperty beanProperty : beanProperties) {
					propertyMap = new HashMap<String, Object>();
					propertyMap.put("name", beanProperty.getBeanPropertyName());
					propertyMap.put("ref", beanProperty.getBeanPropertyRef());
					propertiesList.add(propertyMap);
				}
				beanMap.put("properties", propertiesList);
			}
			beansMap.add(beanMap);
		}

		data.put("beanLst", beansMap);

		return data;

	}

	/**
	 * Returns the opening tag of a Spring beans element declaring the default, xsi, c, p, context
	 * and jaxws namespaces with their schema locations; returnContextInfo puts it in the model as
	 * beansParam.
	 */
	public String returnBeanParam() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder
				.append("<beans xmlns=\"http://www.springframework.org/schema/beans\"");
		strBuilder
				.append("\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		strBuilder
				.append("\txmlns:c=\"http://www.springframework.org/schema/c\"");
		strBuilder
				.append("\txmlns:p=\"http://www.springframework.org/schema/p\"");
		strBuilder
				.append("\txmlns:context=\"http://www.springframework.org/schema/context\"");
		strBuilder
				.append("\txmlns:jaxws=\"http://cxf.apache.org/jaxws\"");
		strBuilder
				.append("\txsi:schemaLocation=\"http://www.springframework.org/schema/beans");
		strBuilder
				.append("\t\nhttp://www.springframework.org/schema/beans/spring-beans-4.1.xsd");
		strBuilder
				.append("\t\nhttp://www.springframework.org/schema/context");
		strBuilder
				.append("\t\nhttp://www.springframework.org/schema/context/spring-context-4.1.xsd");
		strBuilder
				.append("\t\nhttp://cxf.apache.org/jaxws http://cxf.apache.org/schemas/jaxws.xsd\">");
		return strBuilder.toString();
	}
	
	

	public Map<String, Object> returnXmlContext(Contract contract)
			throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();

		GenBean genBean = GenBean.newInstance();
		genBean.setBeanId("beanIdTest");
		genBean.setBeanClass("beanClassTest");
		genBean.setParentClass("beanParentClassTest");

		List<GenBeanProperty> genPropList = new ArrayList<GenBeanProperty>();
		GenBeanProperty genProperties = new GenBeanProperty();
		genProperties.setBeanPropertyName("test1");
		genProperties.setBeanPropertyRef("refTest1");
		genPropList.add(genProperties);
		genProperties = new GenBeanProperty();
		genProperties.setBeanPropertyName("test2");
		genProperties.setBeanPropertyRef("refTest2");
		genPropList.add(genProperties);
		genBean.setBeanProperties(genPropList);
		genBean.returnStringTemplate();

		return data;
	}

	/**
	 * return implementation class information to fill in the implementation
	 * class FTL
	 * 
	 * @param contract
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnEndpointImplementationClassMap(
			Contract contract) throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		String targetNameSpace = ContractCommon.lowerCaseFirstChar(contract
				.getConfigs().get(0).getServiceDomain()
				+ "Ws");
		data.put("serviceType", "new");
		data.put("targetNameSpace", targetNameSpace);
		data.put("endPointName", contract.getEndPointName());
		data.put("endPointNameImpl", contract.getEndPointImplName());
		// The superclass depends on the project type: non-critical gives ImPwsBaseBO, critical
		// gives BaseBO, and any other type leaves hasExtension out of the model.
		if (ConfigProperties.projectType.equalsIgnoreCase(GeneratorConstants.PROJECT_TYPE_NON_CRITICAL_PROJECT)) {
			data.put("hasExtension", "ImPwsBaseBO");

		} else if (ConfigProperties.projectType.equalsIgnoreCase(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
			data.put("hasExtension", "BaseBO");
		}

		Map<String, Object> map = null;
		List<Map<String, Object>> lstObj = new ArrayList<Map<String, Object>>();
		List<ContractOperation> contractOperations = contract
				.getContractOperations();
		List<ConfigRow> lstConfigRows = contract.getConfig().getConfigRows();

		String appName = null;
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}

		for (ContractOperation contractOperation : contractOperations) {
			map = new HashMap<String, Object>();
			map.put("responseClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationResposneName()));
			map.put("operationName", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			map.put("requestClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationRequestName()));
			map.put("requestObject",
					generateObjectName(contractOperation
							.getOperationRequestName()));
			map.put("responseObject",
					generateObjectName(contractOperation
							.getOperationResposneName()));
			// serviceID comes from each operation's own config row when it has one, unlike the DAO
			// builder, which uses the contract-wide code.
			if (contractOperation.getConfigRow() != null) {
				map.put("serviceID", ((ConfigRow) contractOperation
						.getConfigRow()).getServiceId());
			}

			lstObj.add(map);

		}
		// Fixed data comes from the first config row, as in the DAO builder, so at least one row
		// is required.
		Map<String, Object> fixedData = new HashMap<String, Object>();
		fixedData.put("BusinessArea", lstConfigRows.get(0).getBusinessArea());
		fixedData.put("BusinessDomain", lstConfigRows.get(0).getBusinessDomain());
		fixedData.put("serviceDomain", lstConfigRows.get(0).getServiceDomain());
		fixedData.put("serviceID", lstConfigRows.get(0).getServiceId());
		List<Map<String, Object>> lstOperations = new ArrayList<Map<String, Object>>();
		lstOperations.add(fixedData);

		data.put("operations", lstObj);
		data.put("operationFixedData", lstOperations);
		data.put("operationsData", lstConfigRows);
		data.put("baseRequestClass", "BaseRequest");
		data.put("baseResponse", "BaseResponse");
		data.put("ServiceResponseClass", "ServiceResponseVO");
		data.put("ServiceResponseObject", "serviceResponseVO");
		data.put("serviceWrapperClassName", contract.getServiceWrapperClassName());
		data.put("sericeWrapperClassInstanceName", generateObjectName(contract.getServiceWrapperClassName()));
		data.put("serviceUrlConstantRef", ConfigProperties.serviceUrl);
		data.put("serviceExporterConstantRef", ConfigProperties.serviceExporter);
		
		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			packageName = ConfigProperties.getEndpointImplPackage();
		} else {
			packageName = appProperties.get(
					"BO_IMPL_BASE_PACKAGE").toString();
			packageName = packageName.replace("${appName}",
					appProperties.get(appName).toString());
			packageName = packageName.replace("${serviceName}", serviceDomain);

		}

		return data;
	}

	/**
	 * return implementation class information for BPEL input to fill in the
	 * implementation class FTL
	 * 
	 * @param contract
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnEndpointImplementationFORBPELClassMap(
			Contract contract) throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		String targetNameSpace = ContractCommon.lowerCaseFirstChar(contract
				.getConfigs().get(0).getServiceDomain()
				+ "Ws");
		data.put("serviceType", "new");
		data.put("targetNameSpace", targetNameSpace);
		data.put("endPointName", contract.getEndPointName());
		data.put("endPointNameImpl", contract.getEndPointImplName());
		if (ConfigProperties.projectType.equalsIgnoreCase(GeneratorConstants.PROJECT_TYPE_NON_CRITICAL_PROJECT)) {
			data.put("hasExtension", "ImPwsBaseBO");

		} else if (ConfigProperties.projectType.equalsIgnoreCase(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
			data.put("hasExtension", "BaseBO");
		}

		Map<String, Object> map = null;
		List<Map<String, Object>> lstObj = new ArrayList<Map<String, Object>>();
		List<ContractOperation> contractOperations = contract
				.getContractOperations();
		List<ConfigRow> lstConfigRows = contract.getConfig().getConfigRows();

		String appName = null;
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}

		for (ContractOperation contractOperation : contractOperations) {
			map = new HashMap<String, Object>();
			map.put("responseClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationResposneName()));
			map.put("operationName", ContractCommon
					.lowerCaseFirstChar(contractOperation.getOperationName()));
			map.put("requestClass", ContractCommon
					.upperCaseFirstChar(contractOperation
							.getOperationRequestName()));
			map.put("requestObject",
					generateObjectName(contractOperation
							.getOperationRequestName()));
			map.put("responseObject",
					generateObjectName(contractOperation
							.getOperationResposneName()));
			// Each operation also gets a service address, either the STR_URL constant or a fixed
			// fallback address when it is null, and the target namespace both plain and as "ns:"
			// plus the namespace.
			if (GeneratorConstants.STR_URL == null) {
				map.put("serviceAddress", "https://www.facebook.com");
			} else {
				map.put("serviceAddress", GeneratorConstants.STR_URL);
			}
			map.put("targetNameSpace", GeneratorConstants.TARGET_NAMESPACE);
			map.put("oper", "ns:" + GeneratorConstants.TARGET_NAMESPACE);
			if (contractOperation.getConfigRow() != null) {
				map.put("serviceID", ((ConfigRow) contractOperation
						.getConfigRow()).getServiceId());
			}

			lstObj.add(map);

		}
		Map<String, Object> fixedData = new HashMap<String, Object>();
		fixedData.put("BusinessArea", lstConfigRows.get(0).getBusinessArea());
		fixedData.put("BusinessDomain", lstConfigRows.get(0).getBusinessDomain());
		fixedData.put("serviceDomain", lstConfigRows.get(0).getServiceDomain());
		fixedData.put("serviceID", lstConfigRows.get(0).getServiceId());
		List<Map<String, Object>> lstOperations = new ArrayList<Map<String, Object>>();
		lstOperations.add(fixedData);

		// Unlike the non-BPEL builder, no base request, base response or wrapper entries are added
		// to this model.
		data.put("operations", lstObj);
		data.put("operationFixedData", lstOperations);
		data.put("operationsData", lstConfigRows);

		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			packageName = ConfigProperties.getEndpointImplPackage();
		} else {
			packageName = appProperties.get(
					"BO_IMPL_BASE_PACKAGE").toString();
			packageName = packageName.replace("${appName}",
					appProperties.get(appName).toString());
			packageName = packageName.replace("${serviceName}", serviceDomain);

		}

		return data;
	}

	/**
	 * return map of request and response classes
	 * 
	 * @param comc
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnRequestResponseMap(
			ContractOperationModifierClass comc) throws Exception {
		String className = null;
		Map<String, Object> data = null;
		boolean isDateTimeField = false;
		boolean isDateField = false;
		List<Map<String, String>> lstFields = new ArrayList<Map<String, String>>();
		Map<String, String> field = new HashMap<String, String>();
		// The class name is the modifier class's file name with an upper-case first letter.
		className = comc.getFileName();
		className = ContractCommon.upperCaseFirstChar(className);
		data = new HashMap<String, Object>();
		List<ContractOperationFields> lstCof = comc.getContractOperationFields();
		List<String> propOrder = null;
		Contract contract = (Contract) ((ContractOperation) comc.getParent())
				.getParent();
		// Common header keys are lower-cased so field names can be matched against them without
		// regard to case.
		Map<String, Object> commonHeadersMap = contract.getCommonHeadersMap();
		List<String> commonHeaderNames = new ArrayList<String>();
		for (String key : commonHeadersMap.keySet()) {
			commonHeaderNames.add(key.toLowerCase());
		}
		// With no fields, lstFields and both date flags are left out of the model and propOrder
		// stays null.
		if (lstCof != null && !lstCof.isEmpty()) {
			propOrder = new ArrayList<String>();
			for (ContractOperationFields cof : lstCof) {
				// fieldCount records the list size so the fallback below can tell whether the
				// request or response branch already added this field.
				int fieldCount = lstFields.size();
				// Request classes keep only IN fields, whose inOut must be non-null; response
				// classes keep every field except the service context ones. With isRequest true
				// and isResponse false an OUT field is dropped, because the fallback only runs
				// when a flag is null.
				if (comc.isRequest() != null && comc.isRequest()
						&& cof != null
						&& cof.getInOut().equalsIgnoreCase("IN")) {
					field = new HashMap<String, String>();
					field.put("fieldType", ContractCommon
							.upperCaseFirstChar(cof.getType()));
					field.put("fieldName",
							ContractCommon.filterName(cof.getParameterName()));
					field.put("mandatory", ContractCommon
							.upperCaseFirstChar(cof.getMandatory()));
					field.put("nillable", cof.getNillable());
					field.put("isDateTime", cof.isDateTimeField() + "");
					// Date-time fields set isDateTimeField; other fields whose type becomes
					// "Date", for example "date", set isDateField. The caller turns these flags
					// into package-info adapters.
					if (cof.isDateTimeField()) {
						isDateTimeField=true;
					} else if(field.get("fieldType").equals("Date")) {
						isDateField=true;
					} 
					
					// init is set when the parameter name, or that name plus "VO", matches a
					// common header key, so parameter "serviceContext" matches key
					// "ServiceContextVO".
					if (commonHeaderNames.contains(cof.getParameterName()
							.toLowerCase())
							|| commonHeaderNames.contains((cof.getParameterName()
									+ "VO").toLowerCase())) {
						field.put("init",
								ContractCommon.filterName(cof.getParameterName()));
					}
					// propOrder collects the quoted field names in the order the fields are added.
					propOrder.add("\""
							+ ContractCommon
									.filterName(cof.getParameterName()) + "\"");
					lstFields.add(field);
				} else if (comc.isResponse() != null && comc.isResponse()) {
					field = new HashMap<String, String>();
					if (!cof.getParameterName().equalsIgnoreCase(
							"ServiceContextAllVO")
							&& !cof.getParameterName().equalsIgnoreCase(
									"serviceContext")) {
						field.put("fieldType", ContractCommon
								.upperCaseFirstChar(cof.getType()));
						field.put("fieldName", ContractCommon.filterName(cof
								.getParameterName()));
						field.put("mandatory", ContractCommon
								.upperCaseFirstChar(cof.getMandatory()));
						field.put("isDateTime", cof.isDateTimeField() + "");
						if (cof.isDateTimeField()) {
							isDateTimeField=true;
						} else if(field.get("fieldType").equals("Date")) {
							isDateField=true;
						} 
						
						
						if (commonHeaderNames.contains(cof.getParameterName()
								.toLowerCase())
								|| commonHeaderNames.contains((cof.getParameterName()
										+ "VO").toLowerCase())) {
							field.put("init",
									ContractCommon.filterName(cof.getParameterName()));
						}
						propOrder.add("\""
								+ ContractCommon.filterName(cof
										.getParameterName()) + "\"");
						lstFields.add(field);
					}
				}
				// request and response flags are both set
				if (comc.isRequest() != null && comc.isResponse() != null) {
					data.put("isRequest", comc.isRequest());
					data.put("isResponse", comc.isResponse());
				}
				// a flag is missing: every field that the branches above did not add is added
				else if (lstFields.size() == fieldCount) {
					// Fallback fields carry no nillable entry and mark the model as neither
					// request nor response.
					field = new HashMap<String, String>();
					field.put("fieldType", ContractCommon.upperCaseFirstChar(cof
							.getType()));
					field.put("fieldName",
							ContractCommon.filterName(cof.getParameterName()));
					field.put("isDateTime", cof.isDateTimeField() + "");
					field.put("mandatory",
							ContractCommon.upperCaseFirstChar(cof.getMandatory()));
					
					if (cof.isDateTimeField()) {
						isDateTimeField=true;
					} else if(field.get("fieldType").equals("Date")) {
						isDateField=true;
					} 
					if (commonHeaderNames.contains(cof.getParameterName()
							.toLowerCase())
							|| commonHeaderNames.contains((cof.getParameterName()
									+ "VO").toLowerCase())) {
						field.put("init",
								ContractCommon.filterName(cof.getParameterName()));
					}
					data.put("isRequest", false);
					data.put("isResponse", false);

					propOrder.add("\""
							+ ContractCommon
									.filterName(cof.getParameterName()) + "\"");

					lstFields.add(field);
				}
			}

			data.put("lstFields", lstFields);
			data.put("isDateTimeField", isDateTimeField);
			data.put("isDateField", isDateField);
		}

		String propOrderStr = null;

		// With the sequence indicator the quoted names become the propOrder: fields amount and
		// currency give the list text ["amount", "currency"], turned into {"amount", "currency"}.
		if (propOrder != null
				&& propOrder.size() > 0
				&& GeneratorConstants.IS_SEQUENCE.equals(ConfigProperties
						.getOrderIndicator())) {

			propOrderStr = propOrder.toString();
			propOrderStr = propOrderStr.replace("[", "{");
			propOrderStr = propOrderStr.replace("]", "}");
			data.put("propOrder", propOrderStr);
		} else if (GeneratorConstants.IS_ALL.equals(ConfigProperties
				.getOrderIndicator())) {
			// propOrderStr is still null here, so the concatenation yields "null{}", and removing
			// "null" leaves "{}", an empty order.
			propOrderStr = propOrderStr + "{"
					+ "}";
			propOrderStr = propOrderStr.replaceAll("null", "");
			data.put("propOrder", propOrderStr);
		}

		data.put("className", className);
		if (comc.getExtension() != null) {
			data.put("hasExtension",
					ContractCommon.upperCaseFirstChar(comc.getExtension()));
		}
		data.put("serviceType", "new");
		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		String appName = null;
		if (GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
			appName = ConfigProperties.appName;
		} else {

			if (contract.getConfigs() != null) {

				serviceDomain = contract.getConfigs().get(0).getServiceDomain();
				appName = contract.getConfigs().get(0).getAppName();
			} else if (contract.getConfigs() == null) {
				appName = contract.getApplicationName();
			}

		}

		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			packageName = ConfigProperties.getRequestResponsePackage();
		} else {
			// Without override, the package is VO_BASE_PACKAGE, the app segment and the
			// lower-cased service domain. serviceDomain must be set by this point, which for
			// non-WSDL input needs config rows.
			packageName = appProperties.get(
					"VO_BASE_PACKAGE")
					+ "."
					+ appProperties.get(appName).toString()
					+ "."
					+ serviceDomain.toLowerCase();
		}

		// common base classes are written to the shared common package
		if (ConfigProperties.getOverrideExportLocation().equals(GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES)
				&& (comc.getFileName().equalsIgnoreCase("BaseObject")
						|| comc.getFileName().equalsIgnoreCase("ImBaseRequest") || comc
						.getFileName().equalsIgnoreCase("ImPwsBaseObject"))) {

			// Same cut as for common headers: "com.x.vo.app.svc" gives "com.x.vo.common". The
			// request/response package needs at least two segments.
			String reqRespPackage = ConfigProperties
					.getRequestResponsePackage();
			String toReplace = null;
			String[] segments = null;
			if (reqRespPackage != null) {
				segments = reqRespPackage.split("\\.");
				toReplace = segments[segments.length - 2] + "." + segments[segments.length - 1];
			}
			packageName = ConfigProperties.getRequestResponsePackage().replace(
					toReplace, "")
					+ "common";

		} else if (comc.getFileName().equalsIgnoreCase("BaseObject")
				|| comc.getFileName().equalsIgnoreCase("ImBaseRequest")
				|| comc.getFileName().equalsIgnoreCase("ImPwsBaseObject")) {
			// Without override, the base classes named above go to COMMON_VO_PACKAGE instead of
			// the service's VO package.
			packageName = appProperties.get("COMMON_VO_PACKAGE").toString();
		}
		data.put("packageName", packageName);
		return data;
	}

	/**
	 * return map of common headers
	 * 
	 * @param comc
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnCommonHeadersMap(
			ContractOperationModifierClass comc) throws Exception {
		String className = null;
		String hasExtension = null;
		Map<String, Object> data = null;
		List<Map<String, String>> lstFields = new ArrayList<Map<String, String>>();
		Map<String, String> field = new HashMap<String, String>();
		className = comc.getFileName();
		// A null file name returns null, which the caller takes as nothing to generate; otherwise
		// the name is trimmed and its first letter upper-cased.
		if (className == null) {
			return null;
		}
		className = comc.getFileName().trim();
		className = ContractCommon.upperCaseFirstChar(className);
		data = new HashMap<String, Object>();
		List<ContractOperationFields> lstCof = comc.getContractOperationFields();
		Contract contract = null;
		if (comc.getParent() instanceof ContractOperation) {
			contract = (Contract) ((ContractOperation) comc.getParent())
					.getParent();
		} else if (comc.getParent() instanceof Contract) {
			contract = (Contract) comc.getParent();
		}
		List<CommonHeadersConfig> commonHeadersConfigs = contract
				.getCommonHeadersConfigs();
		// The superclass comes from the first header config whose file name equals the final class
		// name and has an extension; an extension that is empty after trimming is dropped further
		// down.
		for (CommonHeadersConfig chc : commonHeadersConfigs) {
			if (chc.getFileName().equals(className)
					&& chc.getExtension() != null) {
				hasExtension = chc.getExtension().trim();
				break;
			}
		}

		// The field list must be non-null. Each field keeps its parameter name unchanged and its
		// default value, and the model is marked as neither request nor response.
		for (ContractOperationFields cof : lstCof) {
			field = new HashMap<String, String>();
			// datetime fields are generated as Date
			if(cof.getType().equalsIgnoreCase("datetime")){
				field.put("fieldType", "Date");
			}else{
				field.put("fieldType", cof.getType());
			}
			field.put("fieldName", cof.getParameterName());

			field.put("defaultValue", cof.getDefaultValue());
			data.put("isRequest", false);
			data.put("isResponse", false);
			lstFields.add(field);

		}
		data.put("className", className);
		data.put("lstFields", lstFields);
		if (comc.getClassAccessModifier() != null) {
			data.put("classAccessModifier", comc.getClassAccessModifier());
		}
		if (hasExtension != null && hasExtension.length() > 0) {
			data.put("hasExtension", hasExtension);
		}

		String packageName = null;
		Map<String, Object> appProperties = ConfigProperties
				.getAppPropertiesMap();
		String serviceDomain = null;
		if (contract.getConfigs() != null) {
			serviceDomain = contract.getConfigs().get(0).getServiceDomain();
		}
		if (GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES.equalsIgnoreCase(ConfigProperties.getOverrideExportLocation())) {
			packageName = ConfigProperties.getRequestResponsePackage();
		} else {
			packageName = appProperties.get(
					"COMMON_HEADER_PACKAGE").toString();
		}

		return data;
	}

	/**
	 * return HashIn File information
	 * 
	 * @param con
	 * @return Map
	 * @throws Exception
	 */
	public Map<String, Object> returnHashIn(Contract con) throws Exception {
		List<ContractOperation> contractOperations = con
				.getContractOperations();

		Map<String, Object> data = null;
		List<ContractOperationModifierClass> modifierClasses = null;
		List<ContractOperationFields> contractOperationFields = null;
		List<Object> lstObjects = new ArrayList<Object>();
		Map<String, Object> map = new HashMap<String, Object>();
		String mappingField = null;
		int i = 0;
		// One map per operation with its name and lower-first request and response object names.
		// Each field with a mapping field adds an entry keyed by the upper-first parameter name,
		// so "accountNo" mapped to "ACC_NO" gives "AccountNo" to "ACC_NO". A later field of the
		// same name overwrites the earlier entry.
		for (ContractOperation co : contractOperations) {
			data = new HashMap<String, Object>();
			modifierClasses = co.getModifierClasses();
			data.put("operationName", co.getOperationName());
			data.put("requestObject", ContractCommon
					.lowerCaseFirstChar(co.getOperationRequestName()));
			data.put("responseObject", ContractCommon
					.lowerCaseFirstChar(co.getOperationResposneName()));
			// i ends equal to the number of operations and is returned as operationNumber.
			i++;
			for (ContractOperationModifierClass comc : modifierClasses) {
				// An operation's list may hold nulls (a field type without a class) and classes
				// without fields, such as BaseObject.
				if (comc == null || comc.getContractOperationFields() == null) {
					continue;
				}
				contractOperationFields = comc.getContractOperationFields();
				for (ContractOperationFields cof : contractOperationFields) {
					mappingField = cof.getMappingField();
					if (mappingField != null) {
						data.put(ContractCommon.upperCaseFirstChar(cof.getParameterName()),
								mappingField);
					}
				}

			}
			lstObjects.add(data);
		}

		map.put("lstOperations", lstObjects);
		map.put("operationNumber", i);

		return map;
	}

	/**
	 * for generating response and request dummy classes
	 * 
	 * @return DummyHolder
	 * @throws TemplateException
	 * @throws IOException
	 * @throws CloneNotSupportedException
	 */
	public DummyHolder prepareDummyObjects() throws TemplateException,
			IOException, CloneNotSupportedException {
		// Dummy classes and interfaces come from ClassGenerator and are stored in a new
		// DummyHolder; returnClassObjectAsString is called on each class before the multimap is
		// stored.
		ClassGenerator classGenerator = ClassGenerator.newInstance();
		DummyHolder dummyHolder = DummyHolder.newInstance();
		Multimap<String, GenJavaClass> multiMap = classGenerator
				.prepareDummyClass();

		for (GenJavaClass genJavaClass : multiMap.values()) {
			genJavaClass.returnClassObjectAsString();
		}

		dummyHolder.setGenClasses(multiMap);
		dummyHolder.setGenJavaInterfaces(classGenerator.prepareDummyInterafces());
		return dummyHolder;
	}

	/**
	 * Renders four service-context classes straight to the request/response package with the POJO
	 * template: <serviceName>ServiceDomVO extends ProductBusDomainVO, which extends
	 * RetailServiceContextVO, which extends ServiceContext, plus ServiceContextVO. The template
	 * always comes from TEMPLATE_DIR, whatever isMiddleWare is set to. The parent of comc must be
	 * a ContractOperation under a Contract with at least one config row.
	 */
	public void generateBeinClasses(ContractOperationModifierClass comc)
			throws Exception {
		String templateLoc = GeneratorConstants.TEMPLATE_DIR;
		Contract contract = (Contract) ((ContractOperation) comc
				.getParent()).getParent();
		Configuration cfg = new Configuration();
		cfg.setDefaultEncoding("UTF-8");
		Template template = cfg.getTemplate(templateLoc
				+ GeneratorConstants.POJO_CLASS_TEMPLATE);
		Writer writer;
		List<Map<String, Object>> lstMap = new ArrayList<Map<String, Object>>();
		lstMap.add(returnServiceDomainMap(contract));
		lstMap.add(returnProductBusDoaminMap(contract));
		lstMap.add(returnRetailServiceContext(contract));
		lstMap.add(returnBaseServiceContext());

		for (Map<String, Object> data : lstMap) {
			writer = new StringWriter();
			template.process(data, writer);
			FileGenerator.exportFile(data.get("className") + ".java",
					ConfigProperties.getRequestResponsePackage(),
					writer.toString());
			writer.flush();
		}
	}

	/**
	 * Four String fields take their defaults from the first config row, and generatePropertyOrder
	 * gives "serviceDomain","version","serviceID","operationName". Service name "Loan" gives class
	 * "LoanServiceDomVO".
	 */
	public Map<String, Object> returnServiceDomainMap(Contract contract) {
		ConfigRow configRow = contract.getConfigs().get(0);
		String serviceName = contract.getServiceName();
		String className = serviceName + "ServiceDomVO";
		Map<String, String> field = new HashMap<String, String>();
		List<Map<String, String>> lstFields = new ArrayList<Map<String, String>>();
		Map<String, Object> data = null;
		data = new HashMap<String, Object>();

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "serviceDomain");
		field.put("defaultValue", configRow.getServiceDomain());
		lstFields.add(field);

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "version");
		field.put("defaultValue", configRow.getVersion());
		lstFields.add(field);

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "serviceID");
		field.put("defaultValue", configRow.getServiceId());
		lstFields.add(field);

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "operationName");
		field.put("defaultValue", configRow.getOperationName());
		lstFields.add(field);

		String propOrder = generatePropertyOrder(lstFields);
		data.put("propOrder", propOrder);
		data.put("isRequest", false);
		data.put("isResponse", false);
		data.put("lstFields", lstFields);
		data.put("className", className);
		data.put("hasExtension", "ProductBusDomainVO");
		return data;
	}

	public Map<String, Object> returnProductBusDoaminMap(Contract contract) {
		// A single businessDomain field defaults to the first config row's business domain; no
		// propOrder is set for this class.
		ConfigRow configRow = contract.getConfigs().get(0);
		String className = "ProductBusDomainVO";
		Map<String, String> field = new HashMap<String, String>();
		List<Map<String, String>> lstFields = new ArrayList<Map<String, String>>();
		Map<String, Object> data = null;
		data = new HashMap<String, Object>();

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "businessDomain");
		field.put("defaultValue", configRow.getBusinessDomain());
		lstFields.add(field);

		data.put("isRequest", false);
		data.put("isResponse", false);
		data.put("lstFields", lstFields);
		data.put("className", className);
		data.put("hasExtension", "RetailServiceContextVO");
		return data;
	}

	public Map<String, Object> returnRetailServiceContext(Contract contract) {
		ConfigRow configRow = contract.getConfigs().get(0);
		String className = "RetailServiceContextVO";
		Map<String, String> field = new HashMap<String, String>();
		List<Map<String, String>> lstFields = new ArrayList<Map<String, String>>();
		Map<String, Object> data = null;
		data = new HashMap<String, Object>();

		field = new HashMap<String, String>();
		field.put("fieldType", "String");
		field.put("fieldName", "businessArea");
		field.put("defaultValue", configRow.getBusinessArea());
		lstFields.add(field);

		data.put("isRequest", false);
		data.put("isResponse", false);
		data.put("lstFields", lstFields);
		data.put("className", className);
		data.put("hasExtension", "ServiceContext");
		// Of the four service-context classes, only this one and ServiceContextVO set an access
		// modifier: private here, public for ServiceContextVO, which has no fields.
		data.put("classAccessModifier", GeneratorConstants.PRIVATE_ACCESS_MODIFIER);
		return data;
	}

	public Map<String, Object> returnBaseServiceContext() {
		String className = "ServiceContextVO";
		Map<String, Object> data = null;
		data = new HashMap<String, Object>();
		data.put("className", className);
		data.put("classAccessModifier", GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		return data;
	}

	/**
	 * return file absolute path
	 * 
	 * @param fileName
	 * @return String
	 * @throws IOException
	 */
	public static String getAbsolutePath(String fileName) throws IOException {
		String folder = null;
		// The folder is the first listed extension found anywhere in the name, so "a.xml.txt" goes
		// to "xml" and a name matching none goes to "file". "out.csv" gives
		// <user.dir>/csv/out.csv, and the folder is created if missing.
		if (fileName.contains(".xml")) {
			folder = "xml";
		} else if (fileName.contains(".wsdl")) {
			folder = "wsdl";
		} else if (fileName.contains(".txt")) {
			folder = "txt";
		} else if (fileName.contains(".xls")) {
			folder = "xls";
		} else if (fileName.contains(".csv")) {
			folder = "csv";
		} else if (fileName.contains(".zip")) {
			folder = "zip";
		} else if (fileName.contains(".gz")) {
			folder = "gz";
		} else if (fileName.contains(".ser")) {
			folder = "ser";
		} else if (fileName.contains(".ftl")) {
			folder = "ftl";
		} else {
			folder = "file";
		}
		String absoluteFilePath = "";
		String workingDirectory = System.getProperty("user.dir");
		String absoluteFolderPath = workingDirectory + File.separator + folder;
		createDirectoryIfNotExist(absoluteFolderPath);
		absoluteFilePath = absoluteFolderPath + File.separator + fileName;
		return absoluteFilePath;

	}

	/**
	 * creating directory
	 * @param absoluteFolderPath
	 * @throws IOException
	 */
	public static void createDirectoryIfNotExist(String absoluteFolderPath)
			throws IOException {
		Path path = Paths.get(absoluteFolderPath);
		// Files.createDirectories also creates missing parents and does not fail if the directory
		// already exists by the time it runs.
		if (!Files.exists(path)) {
			Files.createDirectories(path);
		}
	}

	/**
	 * gives object name, lower-casing first character
	 * 
	 * @param className
	 * @return String
	 */
	public static String generateObjectName(String className) {
		// Null or empty gives an empty string, "A" gives "a", and "LoanRequest" gives
		// "loanRequest"; only the first character changes.
		if (className == null || className.length() == 0)
			return "";
		if (className.length() == 1)
			return className.toLowerCase();
		return Character.toLowerCase(className.charAt(0))
				+ className.substring(1);
	}

	public static String generatePropertyOrder(List<Map<String, String>> lstMap) {
		StringBuilder strBuilder = new StringBuilder();
		String propOrder = null;
		// Each name is prefixed with a comma and quoted, then the first comma, always the leading
		// one, is removed: names a and b give "a","b", and an empty list gives an empty string.
		for (Map<String, String> map : lstMap) {
			strBuilder.append(",");
			strBuilder.append("\"");
			strBuilder.append(map.get("fieldName"));
			strBuilder.append("\"");
		}
		propOrder = strBuilder.toString().replaceFirst(",",
				"");
		return propOrder;
	}

	/**
	 * Appends a new bean to the bean holder
	 * 
	 * @param obj
	 */
	public void appendBean(Object obj) {
		// Adds to the static list, so beans from every instance pile up until newInstance resets
		// it.
		beanHolder.add(obj);
	}

}
