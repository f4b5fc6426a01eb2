/*
 * Holds the generator's shared settings as public static fields: output directory names, template
 * file paths, string codes for config rows, element kinds and input file types, and lookup maps
 * for imports, packages, database types and application properties. Static initializers run in
 * source order, so SEPERATOR and TEMPLATE_PACKAGE are already set when the first static block
 * derives TEMPLATE_DIR and WORKING_DIR. None of the scalar fields is final, so any code can
 * reassign them, and the two setters do exactly that.
 */
package com.path.codegen.webservicegen.constants;

import com.path.codegen.webservicegen.generators.FileGenerator;

import java.util.HashMap;
import java.util.Map;

public class GeneratorConstants {

	/**
	 * Read once from FileGenerator.fileSeperator() when the class loads; TEMPLATE_DIR is built
	 * from it, so reassigning it later does not rebuild that path.
	 */
	public static String SEPERATOR = FileGenerator.fileSeperator();
	public static String TEMPORARY_DIR = "temp";
	public static String GENERATED_DIR = "generated";
	public static String COMPILE_TASK = "compile";
	public static String AFTER_COMPILATION_TASK = "afterCompilationTask";
	public static String DYNAMIC_INNER = "inner_script.xml";
	public static String DYNAMIC_OUTER = "outer_script.xml";
	public static String BASE_PACKAGE="com.path.codegen.webservicegen";
	
	//Templates
	public static String TEMPLATE_DIR;
	/**
	 * Both stay null from their declarations until the static block below assigns them.
	 */
	public static String WORKING_DIR;
	public static String TEMPLATE_PACKAGE = BASE_PACKAGE + ".template";
	/**
	 * Template names are relative paths; some carry a subfolder (xmltemplate/,
	 * webservicetemplate/, classtemplate/, staticclasses/) and others, such as
	 * BOInterfaceTemplate.ftl, have none.
	 */
	public static String BEAN_TEMPLATE = "xmltemplate/BEAN.ftl";
	public static String MAPPER_TEMPLATE = "xmltemplate/MAPPER_TEMPLATE.ftl";
	public static String MAPPER_SELECT_TEMPLATE = "xmltemplate/MAPPER_SELECT.ftl";
	public static String MAPPER_INSERT_TEMPLATE = "xmltemplate/MAPPER_INSERT.ftl";
	public static String MAPPER_UPDATE_TEMPLATE = "xmltemplate/MAPPER_UPDATE.ftl";
	public static String MAPPER_DELETE_TEMPLATE = "xmltemplate/MAPPER_DELETE.ftl";
	public static String CONTEXT_TEMPLATE = "xmltemplate/CONTEXT_TEMPLATE.ftl";
	public static String BO_INTERFACE_TEMPLATE ="BOInterfaceTemplate.ftl";
	public static String BO_IMPLEMENTATION_TEMPLATE = "BOClassImplTemplate.ftl";
	public static String INTERFACE_TEMPLATE = "webservicetemplate/InterfaceTemplate.ftl";
	public static String IMPLEMENTATION_TEMPLATE = "webservicetemplate/ImplementationClassTemplate.ftl";
	public static String POJO_CLASS_TEMPLATE = "pojoClass.ftl";
	public static String WEBSERVICE_XML_TEMPLATE = "webServiceXmlTemplate.ftl";
	public static String CLASS_TEMPLATE = "classtemplate/CLASS_TEMPLATE.ftl";
 	public static String HASH_IN_TEMPLATE = "hashIn.ftl";
 	
 	//Static class Template
 	public static String BASE_BO_TEMPLATE = "staticclasses/BaseBO.ftl";
 	public static String BASE_DAO_TEMPLATE = "staticclasses/BaseDAO.ftl";
 	public static String BASE_DAO_INTERFACE_TEMPLATE = "staticclasses/BaseDAOInterface.ftl";
	
 	//Config Row starts
	public static String REQUEST_RESPONSE="1";
	/**
	 * Config row codes are strings, so they must be compared with equals. The same digits recur in
	 * the other code groups: "1" is REQUEST_RESPONSE, IS_SEQUENCE, INPUT_FILE_EXCEL,
	 * OVERRIDE_EXPORT_PROPERTIES and PROJECT_TYPE_NON_CRITICAL_PROJECT, so a code only has meaning
	 * within its own group.
	 */
	public static String BO_INTERFACE="2";
	public static String BO_IMPLEMENTION="3";
	public static String WEB_SEVICE_XML="4";
	public static String COMMON_HEADERS = "5";
	public static String HASH_IN = "6";
	public static String DAO_INTERFACE = "7";
	public static String DAO_IMPLENTATION = "8";
	public static String XML_MAPPER = "9";
	public static String CONTEXT_XML = "10";
	public static String BO_CONTEXT_XML = "11";
	public static String DAO_CONTEXT_XML = "12";
	public static String WEBSERVICE_CONTEXT_XML = "13";
	//Config Row ends
	
	public static String IS_SEQUENCE="1";
	public static String IS_ALL="2";
	public static String IS_CHOICE="3";
	public static String SERVICE_CONTEXT_ALL = "ServiceContextAllVO";
	public static String PRIVATE_ACCESS_MODIFIER="private";
	public static String PROTECTED_ACCESS_MODIFIER="protected";
	public static String PUBLIC_ACCESS_MODIFIER="public";
	public static String GEN_VOID_TYPE="void";
	public static String GEN_GET="get";
	public static String GEN_SET="set";
	/**
	 * Input file type codes run from "1" to "5" and overlap the config row codes, so callers must
	 * know which set a value belongs to.
	 */
	public static String INPUT_FILE_EXCEL = "1";
	public static String INPUT_FILE_WORD = "2";
	public static String INPUT_FILE_WSDL = "3";
	public static String INPUT_FILE_BPEL = "4";
	public static String INPUT_FILE_PWS = "5";
	public static String INPUT_PARAM = "IN";
	public static String OUTPUT_PARAM = "OUT";
	/**
	 * Holds the same fully qualified name as the NumberUtil entry in importList; changing one does
	 * not change the other.
	 */
	public static String NUMBER_UTIL_IMPORT="com.path.lib.common.util.NumberUtil";
	public static String GEN_BEAN_CLASS = "GenBean";
	public static String GEN_MAPPER_SELECT_CLASS = "GenMapperSelect";
	public static String GEN_MAPPER_INSERT_CLASS = "GenMapperInsert";
	public static String GEN_MAPPER_UPDATE_CLASS = "GenMapperUpdate";
	public static String GEN_MAPPER_DELETE_CLASS = "GenMapperDelete";
	public static String GEN_MAPPER_QUERY_CLASS = "GenMapperQuery";
	public static String GEN_BO_CONTEXT="BOContext";
	public static String GEN_DAO_CONTEXT="DAOContext";
	public static String GEN_MAPPER_SELECT_STATEMENT = "S";
	public static String MAPPER_COLLABLE_STATMENT = "CALLABLE";
	public static String OVERRIDE_EXPORT_PROPERTIES = "1";
	public static String PROJECT_TYPE_NON_CRITICAL_PROJECT ="1";
	public static String PROJECT_TYPE_CRITICAL_PROJECT ="2";
	public static String PARENT_BO = "baseBO";
	public static String PARENT_DAO = "baseDAO";
	
	public static String APP_PROPERTIES_LOCATION = "com/path/codegen/resources/app.properties";
	public static String COMMON_HEADER_EXCEL_LOCATION = "com/path/codegen/headers/ContractCommonHeaders_All.xlsx";
	public static String TEMPLATES_BASE_LOCATION = "com/path/codegen/webservicegen/template/";
	public static String ANT_SCRIPT_LOCATION ="com/path/codegen/ant/";
	public static String DGTL_GTW_SERVLET = "PathDGTLGTWServlet";
	/**
	 * Nothing in this class assigns these two, so readers get null until other code sets them.
	 */
	public static String STR_URL =null;
	public static String TARGET_NAMESPACE =null;
	
	static {
		 // user.dir is the JVM's working directory at the time this class is loaded.
		 WORKING_DIR = System.getProperty("user.dir");
		 // String.replace is literal here, not a regex, so each dot becomes the separator; with
		 // "/" this yields src/com/path/codegen/webservicegen/template/, ending in a separator so
		 // file names can be appended directly.
		 TEMPLATE_DIR = "src" + SEPERATOR + TEMPLATE_PACKAGE.replace(".",SEPERATOR) + SEPERATOR;
		 // Passing the values through the setters leaves them unchanged; later setter calls
		 // overwrite these defaults.
		 setTEMPLATE_DIR(TEMPLATE_DIR);
		 setWORKING_DIR(WORKING_DIR);
	}
	
	public static void setTEMPLATE_DIR(String templateDir) {
		TEMPLATE_DIR = templateDir;
	}

	public static void setWORKING_DIR(String workingDir) {
		WORKING_DIR = workingDir;
	}

	/**
	 * Maps a simple class name to its fully qualified import, for example BigDecimal to
	 * java.math.BigDecimal. Lookups are case-sensitive, and get returns null for a name not
	 * listed.
	 */
	public static final Map<String, String> importList = new HashMap<String,String>();
	static {
		importList.put("BigDecimal", "java.math.BigDecimal"); 
		importList.put("Date", "java.util.Date");
		importList.put("List", "java.util.List");
		importList.put("ArrayList", "java.util.ArrayList");
		importList.put("Map", "java.util.Map");
		importList.put("HashMap", "java.util.HashMap");
		importList.put("XmlElementWrapper", "javax.xml.bind.annotation.XmlElementWrapper");
		importList.put("XmlElement", "javax.xml.bind.annotation.XmlElement");
		importList.put("XmlType", "javax.xml.bind.annotation.XmlType");
		importList.put("WebParam", "javax.jws.WebParam");
		importList.put("WebResult", "javax.jws.WebResult");
		importList.put("WebService", "javax.jws.WebService");
		importList.put("Consumes", "javax.ws.rs.Consumes");
		importList.put("POST", "javax.ws.rs.POST");
		importList.put("Path", "javax.ws.rs.Path");
		importList.put("Produces", "javax.ws.rs.Produces");
		importList.put("MediaType", "javax.ws.rs.core.MediaType");
		importList.put("NumberUtil","com.path.lib.common.util.NumberUtil");
		importList.put("StringUtil","com.path.lib.common.util.StringUtil");
		importList.put("RmiServiceCaller","com.path.lib.remote.RmiServiceCaller");
		importList.put("PathPropertyUtil","com.path.lib.common.util.PathPropertyUtil");
		importList.put("BaseException","com.path.lib.common.exception.BaseException");
		importList.put("ImApiConstant","com.path.bo.common.ImApiConstant");
		importList.put("XmlSchemaType","javax.xml.bind.annotation.XmlSchemaType");
		importList.put("DateAdapter","com.path.lib.common.util.DateAdapter");
		importList.put("DateTimeAdapter","com.path.lib.common.util.DateTimeAdapter");
		importList.put("XmlJavaTypeAdapter","javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter");
		importList.put("XmlJavaTypeAdapters","javax.xml.bind.annotation.adapters.XmlJavaTypeAdapters");
		importList.put("SOAPClient","com.path.gateway.adapters.SOAPClient");
	}
	
	/**
	 * Unlike importList, the values here are package names only, so a full name needs key and
	 * value joined with a dot: BaseBO gives com.path.lib.common.base.BaseBO.
	 */
	public static final Map<String, String> commonBOList = new HashMap<String,String>();
	static {
		commonBOList.put("ImPwsBaseBO","com.path.bo.common.impl");
		commonBOList.put("BaseDAO", "com.path.lib.common.base");
		commonBOList.put("BaseBO", "com.path.lib.common.base");
		commonBOList.put("ImApiConstant", "com.path.bo.common");
		commonBOList.put("ServiceValidation", "com.path.bo.common");
	}
	
	/**
	 * Keys are lowercase, so a Java type name must be lowercased before lookup: BigDecimal becomes
	 * bigdecimal and maps to NUMERIC, and int and Integer both map to NUMERIC.
	 */
	public static final Map<String, String> javaToDBType = new HashMap<String,String>();
	static{
		javaToDBType.put("string", "VARCHAR");
		javaToDBType.put("char", "VARCHAR");
		javaToDBType.put("bigdecimal", "NUMERIC");
		javaToDBType.put("int", "NUMERIC");
		javaToDBType.put("integer", "NUMERIC");
		javaToDBType.put("date", "DATE ");
		javaToDBType.put("datetime", "DATE");
	}
	
	/**
	 * Short application codes map to a folder-like name (PWS and IIS both give iis), and the
	 * package keys give base packages. The IMPL and MAPPER entries carry ${appName} and
	 * ${serviceName} placeholders that this map leaves unfilled.
	 */
	public static final Map<String, String> appProperties = new HashMap<String,String>();
	static{
		appProperties.put("PMS", "assets");
		appProperties.put("RET", "core");
		appProperties.put("ALRT", "alert");
		appProperties.put("MTS", "proc");
		appProperties.put("SADS", "sads");
		appProperties.put("IIS", "iis");
		appProperties.put("PWS", "iis");
		appProperties.put("COMMON.HEADER.PACKAGE", "com.path.vo.common.header");
		appProperties.put("COMMON.BO.PACKAGE", "com.path.bo.common");
		appProperties.put("COMMON.VO.PACKAGE", "com.path.vo.common");
		appProperties.put("BO.BASE.PACKAGE", "com.path.bo");
		appProperties.put("BO.IMPL.BASE.PACKAGE", "com.path.bo.${appName}.${serviceName}.impl");
		appProperties.put("DAO.BASE.PACKAGE", "com.path.dao");
		appProperties.put("DAO.IMPL.BASE.PACKAGE", "com.path.dao.${appName}.${serviceName}.impl");
		appProperties.put("SERVICE.MAPPER.BASE.PACKAGE", "com.path.dao.${appName}.${serviceName}.impl.maps");
		appProperties.put("VO.BASE.PACKAGE", "com.path.vo");
		appProperties.put("WSDL.BASE.PACKAGE", "WEB-INF//wsdl");
	}
}
