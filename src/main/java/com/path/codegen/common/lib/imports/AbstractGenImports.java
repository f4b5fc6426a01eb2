/*
 * Builds the import list for a generated class, held in static state shared by every subclass and
 * instance. `importsLst` collects entries of the form {"import": qualified name}, and
 * `cachedImportLst` drops repeats by simple class name. `init` derives package names from the
 * contract and `ConfigProperties`. The operation, date and input/output methods then call
 * `appendImport` based on field metadata. `initializeCachedImports` or `resetImportCache` must run
 * before any append, because both collections start null and `clean` sets them back to null.
 */
package com.path.codegen.common.lib.imports;

import com.path.codegen.common.lib.api.base.BaseGen;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.CommonHeadersConfig;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Abstract Class to group all common operations used
 */
/**
 * This class will generate imports based on the fields used within it
 * 
 *
 */
public abstract class AbstractGenImports extends BaseGen implements GenImports{

	/**
	 * Entries keep the order in which they were first added; each is a one-entry map keyed
	 * "import".
	 */
	public static List<Object> importsLst = null;
	/**
	 * Keyed by simple class name, so a second class with the same simple name from another package
	 * is not imported.
	 */
	public static Map<String, Object>cachedImportLst=null;
	protected ConfigProperties configProperties = ConfigProperties.getInstance();
	/**
	 * Taken once when the class loads; `clean` nulls it.
	 */
	protected static Map<String, Object> appPropertiesMap = ConfigProperties.appPropertiesMap;
	protected static String commonHeaderPckg = null;
	protected static String voBasePackage = null;
	protected static String requestResponsePackage = null;
	protected static String endPointBO = null;
	protected static String endPointDAO = null;
	protected static String appName = null;
	protected static String serviceDomain=null;
	protected static Map<String, Object> commonHeadersMap=null;
	
	protected static void appendBatchImport(List<String> lstStr){
		for(String importName:lstStr){
			appendImport(importName);
		}
	}
	
	/**
	 * A dotted name is imported as given and cached under `returnClassNameFromPackage`'s result. A
	 * bare name such as "XmlElement" is looked up in `GeneratorConstants.importList`, and a bare
	 * name missing from that list adds an entry whose value is null.
	 */
	protected static void appendImport(String importName){
		Map<String, String>importList = GeneratorConstants.importList;
		Map<String, Object> importsMap = new HashMap<String, Object>();
		String fullName=null;
		if(importName.contains(".")){
			fullName = importName;
			importName = returnClassNameFromPackage(importName);
			if(cachedImportLst.get(importName)==null){
				importsMap.put("import", fullName);
				importsLst.add(importsMap);
				updateImportCache(importName);
			}
		}else{
			if(cachedImportLst.get(importName)==null){
				importsMap.put("import", importList.get(importName));
				importsLst.add(importsMap);
				updateImportCache(importName);
			}
		}
	}
	
	public static void updateImportCache(String name){
		cachedImportLst.put(name, name);
	}
	
	
	protected static void initializeCachedImports(){
		importsLst = new ArrayList<Object>();
		cachedImportLst = new HashMap<String, Object>();
	}

	/**
	 * The headers map is built first, because `operationRelatedImport` later checks field types
	 * against it.
	 */
	protected void init(Contract contract,Map<String, Object> data, String webServiceType){
		createCommonHeadersMap(contract);
		createPackageNames(contract,data,webServiceType);
	}
	
	/**
	 * For WSDL input it uses the configured name; otherwise it takes the first config's app name,
	 * or the contract's application name when there are no configs. A null result falls back to
	 * `ConfigProperties.appName`. The static `appName` is set as a side effect.
	 */
	protected String returnAppName(Contract contract){
		if(GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.inputFileType)){
			appName = ConfigProperties.appName;
		}else if(contract.getConfigs()!=null && !contract.getConfigs().isEmpty()){
			appName = contract.getConfigs().get(0).getAppName();
		}else if(contract.getConfigs()==null || contract.getConfigs().isEmpty()){
			appName = contract.getApplicationName();
		}
		if(appName==null){
			return ConfigProperties.appName;
		}else{
			return appName;
		}
	}
	
	protected void createCommonHeadersMap(Contract contract){
		List<CommonHeadersConfig> commonHeadersList = null;
		// Without a config, the map keeps its previous static value instead of being reset;
		// entries are keyed by file name.
		if(contract != null && contract.getConfig()!=null){
				commonHeadersMap = new HashMap<String, Object>();
				commonHeadersList = contract.getConfig().getCommonHeaderConfigs();
				for(CommonHeadersConfig item:commonHeadersList){
					commonHeadersMap.put(item.getFileName(), item);
				}	
			}
	}
	
	private void createPackageNames(Contract contract ,Map<String, Object> data,String webServiceType){
		appName = returnAppName(contract);
		// This local shadows the static `serviceDomain`, so the static field is never set here.
		String serviceDomain=null;
		
			// For COMMON_HEADERS the domain stays null and shows up as "null" in the package
			// strings built below.
			if(!webServiceType.equals(GeneratorConstants.COMMON_HEADERS)){
				serviceDomain = contract.getConfigs().get(0).getServiceDomain().toLowerCase();
			}
			if(ConfigProperties.overrideExportLocation.equals(GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES)){
				String reqRespPackage = ConfigProperties.getRequestResponsePackage();
				String[] parts=null;
				String toReplace=null;
				if(reqRespPackage!=null){
					// The last two segments are cut off: "com.acme.vo.app.sales" gives toReplace
					// "app.sales", and the header package becomes "com.acme.vo.common.header".
					// `replace` removes every occurrence of that text.
					parts =reqRespPackage.split("\\.");
					toReplace = parts[parts.length-2]+"."+parts[parts.length-1];
				}
				voBasePackage = ConfigProperties.getRequestResponsePackage();
				requestResponsePackage = ConfigProperties.getRequestResponsePackage();
				commonHeaderPckg = ConfigProperties.getRequestResponsePackage().replace(toReplace, "")+"common.header";
				// A missing "endPointName" leaves ".null", which `replace` removes, so
				// "pkg.impl.null" becomes "pkg.impl".
				endPointBO = (ConfigProperties.getEndpointImplPackage())+ "." + data.get("endPointName");
				endPointBO = endPointBO.replace(".null", "");
				endPointDAO = ConfigProperties.getDAOInterfacePackage() +"." + data.get("endPointName");
				// The DAO name swaps "WSBO" for "WSDAO", for example "AccountWSBO" becomes
				// "AccountWSDAO".
				endPointDAO = endPointDAO.replace(".null", "").replace("WSBO", "WSDAO");
			}else{
				voBasePackage=appPropertiesMap.get("VO_BASE_PACKAGE").toString();
				// The application segment comes from appPropertiesMap under the upper-cased app
				// name: with base "com.x.vo", "APP"→"app" and domain "sales", the result is
				// "com.x.vo.app.sales".
				requestResponsePackage =appPropertiesMap.get("VO_BASE_PACKAGE")+"."+ appPropertiesMap.get(appName.toUpperCase()).toString() + "."+serviceDomain;
				commonHeaderPckg = appPropertiesMap.get("COMMON_HEADER_PACKAGE").toString();
				endPointBO = appPropertiesMap.get("BO_BASE_PACKAGE") +"."+appPropertiesMap.get(appName.toUpperCase())+"."+ serviceDomain + "."+ data.get("endPointName");
				endPointBO = endPointBO.replace(".null", "");
				endPointDAO = appPropertiesMap.get("DAO_BASE_PACKAGE") +"."+appPropertiesMap.get(appName.toUpperCase())+"."+ serviceDomain + "."+ data.get("endPointName");
				// This branch swaps "WsBO", with different case from the override branch.
				endPointDAO = endPointDAO.replace(".null", "").replace("WsBO", "WsDAO");
			}
			
			
	}
	
	public void operationRelatedImport(Object obj) {
		String fieldType = null;
		String defaultValue = null;
		Boolean isRequest = false;
		String fType = null;
		Map<String, String> map =null;
		String nillable = null;
		String mandatory = null;
		// Expects a map with the keys fieldType, defaultValue, nillable and mandatory.
		map =  (Map<String, String>) obj;
		fieldType = map.get("fieldType");
		defaultValue = map.get("defaultValue");
		nillable = map.get("nillable");
		mandatory = map.get("mandatory");
		

		/**
		 * Add the imports to the lst of imports
		 */
		if("BigDecimal".equals(fieldType)){
			// BigDecimal must match exactly, while Date matches in any case.
			appendImport("BigDecimal");
		} else if("Date".equalsIgnoreCase(fieldType)){
			appendImport("Date");
		}
		// A nillable value of "true" or "1", in any case, needs the `XmlElement` annotation.
		if((nillable!=null) && (nillable.equalsIgnoreCase("true") || nillable.equalsIgnoreCase("1"))){
			appendImport("XmlElement");
		}

		// Non-date, non-primitive types registered as common headers import from the header
		// package, for example commonHeaderPckg + ".AddressHeader".
		if(!"Date".equalsIgnoreCase(fieldType) && !ContractCommon.isPrimativeType(fieldType)){
			if(commonHeadersMap!=null && commonHeadersMap.get(fieldType)!=null){
				appendImport(commonHeaderPckg+"."+fieldType);
			}
		}
		// `isRequest` is set to false and never changed, so its null check always passes and any
		// non-empty default value is enough. A repeated `XmlElement` is dropped by the cache.
		if((defaultValue!=null && defaultValue.length()>0 && isRequest!=null) || (mandatory!=null && mandatory.equalsIgnoreCase("Y")) || 
						(nillable!=null && (nillable.equalsIgnoreCase("true") || nillable.equalsIgnoreCase("1")))){
			appendImport("XmlElement");
		}
		// The prefix is taken only for names longer than four characters, so a bare "List" gets no
		// list imports; "List<Account>" gives "List".
		if(fieldType.length()>4){
			fType = fieldType.substring(0, 4);
		}
		if(fType!=null && fType.length()>0 && fType.equalsIgnoreCase("list")){
			appendBatchImport(Arrays.asList("XmlElementWrapper", "XmlElement", "List"));
			// The element type from `returnListType` is upper-cased at its first character and
			// imported from the request/response package.
			appendImport(requestResponsePackage + "." + ContractCommon.upperCaseFirstChar(returnListType(fieldType)));
		}
	
		
	}

	public void dateRelatedImports(Map<String, Object> data) {
		// Both flags true imports both adapters; only one flag true imports that flag's adapter;
		// missing or false flags add nothing.
		if(data!=null && data.get("isDateTimeField")!=null && (Boolean)data.get("isDateTimeField") && (data!=null && data.get("isDateField")!=null && (Boolean)data.get("isDateField"))){
			appendBatchImport(Arrays.asList("Date", "XmlSchemaType", "DateAdapter",
					"DateTimeAdapter", "XmlJavaTypeAdapter",
					"XmlJavaTypeAdapters"));
		}else if(data!=null && data.get("isDateTimeField")!=null && (Boolean)data.get("isDateTimeField")){
			appendBatchImport(Arrays.asList("Date", "XmlSchemaType", "DateTimeAdapter",
					"XmlJavaTypeAdapter", "XmlJavaTypeAdapters"));
		}else if(data!=null && data.get("isDateField")!=null && (Boolean)data.get("isDateField")){
			appendBatchImport(Arrays.asList("Date", "XmlSchemaType", "DateAdapter",
					"XmlJavaTypeAdapter", "XmlJavaTypeAdapters"));
		}
	}
	
	/**
	 * Method to resolve imports required by the Request and Response classes
	 * @param operations
	 */
	public void operationInputOutputImports(List<Map<String, Object>> operations) {
		Map<String, Object>operationMap=null; 
		Object input = null;
		Object output=null;
		// A null list skips the loop.
		for (int i = 0; operations != null && i < operations.size(); i++) {
			operationMap = operations.get(i);

			// Add any reference to the request objects passed
			input = operationMap.get("requestClass");
			// `requestClass` is preferred over `inputClass`; if both are missing, the import
			// becomes requestResponsePackage + ".null".
			if (input == null) {
				input = operationMap.get("inputClass");
			}
			appendImport(requestResponsePackage + "." + input);

			//Add any reference to the response object
			output = operationMap.get("responseClass");
			if (output == null) {
				output = operationMap.get("outputClass");
			}
			appendImport(requestResponsePackage + "." + output);
		}
	}

	/**
	 * Unlike `clean`, this leaves fresh empty collections ready for appending.
	 */
	public void resetImportCache(){
		importsLst = null;
		cachedImportLst = null;
		initializeCachedImports();
	}
	
	/**
	 * Afterwards `appendImport` needs `initializeCachedImports` or `resetImportCache` again before
	 * use.
	 */
	public void clean(){
		importsLst = null;
		cachedImportLst = null;
		appPropertiesMap = null;
		commonHeaderPckg = null;
		voBasePackage = null;
		requestResponsePackage = null;
		endPointBO = null;
		endPointDAO = null;
		appName = null;
		serviceDomain=null;
		commonHeadersMap=null;	
	}
}
