/*
 * Loads the generator's settings from config.properties and an app properties file into static
 * fields shared by the whole program, and hands out a cached ConfigProperties object through
 * getInstance. getInstance builds it on first use through newInstance, which runs
 * loadConfigProperties (skipped when isMiddleWare is true) and then loadAppPropertiesMap. Because
 * every field is static, including those the instance setters write through this, all objects and
 * clones see the same values. nullify clears most of them so the next getInstance reloads.
 * isMiddleWare must be set before the first load, since it picks the sources.
 */
package com.path.codegen.webservicegen.util;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.generators.FileGenerator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConfigProperties implements Cloneable, Serializable {
	/**
	 * Cached object returned by getInstance; newInstance replaces it on every call, and nullify or
	 * setInstance can reset it.
	 */
	private static ConfigProperties instance = null;
    /**
     * Read by newInstance, loadConfigProperties and loadAppPropertiesMap to choose where settings
     * come from; nullify leaves it unchanged.
     */
    public static boolean isMiddleWare = false;
	public static String inputFileType;
	public static String wsdlUrl;
	public static String projectLocation;
	public static String srcFolder;
	public static String resourceFolder;
	public static String appName;
	public static String orderIndicator;
	public static String contractPath;
	public static String contractExcelName;
	public static String commonHeadersPath;
	public static String commonHeadersExcelName;
	public static boolean generateCommonHeader;
	public static String serviceWrapper;
	public static String serviceUrl;
	public static String serviceExporter;
	public static String endpointInterfacePackage;
	public static String endpointImplPackage;
	public static String DAOInterfacePackage;
	public static String DAOImplPackage;
	public static String MappperPackage;
	public static String requestResponsePackage;
	public static String wsdlPackage;
	public static String xmlPackage;
	public static String endpointAddress;
	/**
	 * Becomes true only once loadConfigProperties has read and checked every setting; nothing in
	 * this class sets it back to false.
	 */
	private static boolean loadedProperties = false;
	public static String usageType;
	public static String projectType;
	/**
	 * App properties keyed by upper-cased names with underscores for dots, as built by
	 * loadAppPropertiesMap.
	 */
	public static Map<String, Object> appPropertiesMap;
	public static String overrideExportLocation;
	public static String repositoryLocation;
	public static String libLocation;
	public static String bpelZipLocation;
	public static boolean deploy;
	public static String deployLocation;
	
	/**
	 * Works because the class implements Cloneable; the copy has no instance fields of its own, so
	 * it shares every value with the source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Private, so objects are created only inside this class.
	 */
	private ConfigProperties() {}

	/**
	 * Synchronized so two threads calling it together trigger a single build; newInstance is not
	 * synchronized itself, so calling it directly skips this guard.
	 */
	public synchronized static ConfigProperties getInstance() {
		if (instance == null) {
			newInstance();
		}
		return instance;
	}
	
	/**
	 * Rebuilds every time and replaces any cached instance. A config or app properties fault is
	 * thrown as an IllegalStateException carrying its message, so the run stops there.
	 */
	public static ConfigProperties newInstance(){
		try {
			ConfigProperties configProperties = new ConfigProperties();
			// With isMiddleWare true the object stays blank, and only the app properties are
			// loaded below.
			if(!isMiddleWare){
				configProperties = loadConfigProperties();
			}
			// loadAppPropertiesMap has already stored the map, so this writes the same reference a
			// second time.
			setAppPropertiesMap(loadAppPropertiesMap());
			// The clone, not the loaded object, becomes the cached instance; both read the same
			// static fields.
			instance = (ConfigProperties) configProperties.clone(); 
		} catch (Exception e) {
			// Any failure, checked or runtime, ends as an IllegalStateException with the original
			// message, and the GeneratorException built from it becomes that exception's cause.
			try {
				throw new GeneratorException(e);
			} catch (GeneratorException e1) {
				throw new IllegalStateException(e.getMessage(), e1);
			}
		}	
		
		return instance;
	}
	
	/**
	 * Reads resources/config.properties, a path resolved against the working directory, and writes
	 * each value into the static fields with defaults and checks for the flags. A bad flag value
	 * or a read failure throws GeneratorException.
	 */
	public static ConfigProperties loadConfigProperties() throws GeneratorException{
		ConfigProperties appProp  = new ConfigProperties();
		Map<String, String> prop = null;
		if(!isMiddleWare){
			prop = PropManager.loadPropFile("resources/config.properties");
		}
		// This local shadows the static usageType, which is left untouched. Reaching here means
		// prop was loaded, so isMiddleWare is false and the block below runs whatever usage.type
		// holds.
		String usageType = prop.get("usage.type");
		if(usageType == null || usageType.length() == 0 || !(isMiddleWare) ){
			appProp.setAppName(prop.get("appName"));
			appProp.setResourceFolder(prop.get("resourceFolderName"));
			appProp.setSrcFolder(prop.get("srcFolderName"));
			appProp.setProjectLocation(prop.get("projectLocation"));
			appProp.setXmlPackage(prop.get("xmlPackageExport"));
			appProp.setWsdlPackage(prop.get("wsdlExport"));
			appProp.setEndpointInterfacePackage(prop.get("endpointInterfaceExport"));
			appProp.setEndpointImplPackage(prop.get("endpointImplExport"));
			appProp.setRequestResponsePackage(prop.get("RequestResponseExport"));
			appProp.setServiceWrapper(prop.get("serviceWrapper"));
			appProp.setServiceUrl(prop.get("serviceUrl"));
			appProp.setServiceExporter(prop.get("serviceExporter"));
			appProp.setEndpointAddress(prop.get("endpointAddress"));
			appProp.setContractPath(prop.get("contractPath"));
			appProp.setContractExcelName(prop.get("contractExcelName"));
			appProp.setCommonHeadersPath(prop.get("commonHeadersPath"));
			appProp.setCommonHeadersExcelName(prop.get("commonHeadersExcelName"));
			setWsdlUrl(prop.get("wsdlURL"));
			String overrideExport = prop.get("override.export");
			// A missing or empty override.export becomes the string "0"; any other value is stored
			// as given.
			if(overrideExport == null || overrideExport.length() == 0)
				setOverrideExportLocation("0");
	        else
	        	setOverrideExportLocation(prop.get("override.export"));
			
			String commonHeaderSetting = prop.get("generateCommonHeader");
			
			// Missing or empty means true. Otherwise the value must pass isNumeric and equal 0 or
			// 1: "0" gives false, "1" gives true, and a numeric "2" reaches the range check and is
			// rejected.
			if(commonHeaderSetting == null || commonHeaderSetting.length() == 0){
				appProp.setGenerateCommonHeader(true);
			}else{
				if(!ContractCommon.isNumeric(commonHeaderSetting)){
					throw new GeneratorException("generateCommonHeader property in config.properties file should have the value 0 or 1");	
				}
				// If isNumeric lets through digits beyond the int range, parseInt throws
				// NumberFormatException, which newInstance also turns into an
				// IllegalStateException.
				int i = Integer.parseInt(commonHeaderSetting);
				if(i == 0 ){
					appProp.setGenerateCommonHeader(false);
				}else if(i == 1){
					appProp.setGenerateCommonHeader(true);
				}else{
					throw new GeneratorException("generateCommonHeader property in config.properties file should have the value 0 or 1");	
				}
			}
				
			String orderIndicator = prop.get("order.indicator");
			String inputFileType = prop.get("input.type");
			String projectType = prop.get("project.type");
			// Both missing and empty values fall back to the default project type.
			if(projectType == null || projectType.length() == 0)
			{
				projectType=GeneratorConstants.PROJECT_TYPE_NON_CRITICAL_PROJECT; // default project type
			}
			setProjectType(projectType);
			// Only a missing key takes the default. An empty value goes to the numeric check, and
			// any value isNumeric accepts is stored unchanged.
			if(orderIndicator == null){
				setOrderIndicator(GeneratorConstants.IS_SEQUENCE);
			}else{
				if(!ContractCommon.isNumeric(orderIndicator)){
					throw new GeneratorException("Order indicator must be a either 1,2 or 3");
				}else{
					setOrderIndicator(orderIndicator);
				}
			}
			// Same rule as the order indicator: only a missing key takes the Excel default.
			if(inputFileType == null){
				setInputFileType(GeneratorConstants.INPUT_FILE_EXCEL);
			}else{
				if(!ContractCommon.isNumeric(inputFileType)){
					throw new GeneratorException("input type must be a either 1,2,3 or 4");
				}else{
					setInputFileType(inputFileType);
				}
			}
			
			setDAOInterfacePackage(prop.get("dao.interface.export.package"));
			setDAOImplPackage(prop.get("dao.impl.export.package"));
			setBpelZipLocation(prop.get("bpelZip"));
			// Set only after every check above has passed, so a thrown GeneratorException leaves
			// the flag as it was.
			setLoadedProperties(true);
		}
		
		
		
		return appProp;
	}
	/**
	 * Reads the app properties file and returns a new map with normalised keys, also storing that
	 * map in appPropertiesMap in place of any earlier one.
	 */
	public static Map<String, Object> loadAppPropertiesMap() throws GeneratorException{	
		String workingDir = System.getProperty("user.dir");
		Map<String, String> prop  = null;
		if(isMiddleWare){
			// In middleware mode the file arrives as a stream from FileGenerator, which
			// loadPropFile reads and then closes.
			prop = PropManager.loadPropFile(FileGenerator.newInstance().returnInputStream(GeneratorConstants.APP_PROPERTIES_LOCATION));
		}else{
			// The file is resolved under src inside user.dir.
			prop = PropManager.loadPropFile(workingDir + GeneratorConstants.SEPERATOR + "src" + GeneratorConstants.SEPERATOR
					+ GeneratorConstants.APP_PROPERTIES_LOCATION);
		}
		Map<String, Object> appPropertiesMap = new HashMap<String, Object>();
		Set<String> keys = prop.keySet();
		
		// keys are upper-cased with dots replaced by underscores
		for(String key : keys){
			// For example "db.pool.size" becomes "DB_POOL_SIZE". toUpperCase uses the default
			// locale. Two keys that normalise alike, such as "a.b" and "A_B", keep whichever value
			// the HashMap iteration reaches last.
			appPropertiesMap.put(key.toUpperCase().replace(".", "_"), prop.get(key));
        }
		setAppPropertiesMap(appPropertiesMap);
		return appPropertiesMap;
	}
	
	/**
	 * Clears the cached instance and most static settings so the next getInstance reloads.
	 * isMiddleWare, generateCommonHeader, loadedProperties, deploy and bpelZipLocation keep their
	 * values.
	 */
	public static void nullify(){
		instance = null;
		inputFileType = null;
		wsdlUrl = null;
		projectLocation = null;
		srcFolder = null;
		resourceFolder = null;
		appName = null;
		orderIndicator = null;
		contractPath = null;
		contractExcelName = null;
		commonHeadersPath = null;
		commonHeadersExcelName = null;
		serviceWrapper = null;
		serviceUrl= null;
		serviceExporter= null;
		endpointInterfacePackage= null;
		endpointImplPackage= null;
		DAOInterfacePackage= null;
		DAOImplPackage= null;
		MappperPackage= null;
		requestResponsePackage= null;
		wsdlPackage= null;
		xmlPackage= null;
		endpointAddress= null;
		usageType= null;
		projectType= null;
		appPropertiesMap= null;
		overrideExportLocation= null;
		repositoryLocation= null;
		libLocation= null;
		deployLocation= null;
	}

	public String getProjectLocation() {
		return projectLocation;
	}

	public void setProjectLocation(String projectLocation) {
		this.projectLocation = projectLocation;
	}

	public String getSrcFolder() {
		return srcFolder;
	}

	public void setSrcFolder(String srcFolder) {
		this.srcFolder = srcFolder;
	}

	public String getResourceFolder() {
		return resourceFolder;
	}

	public void setResourceFolder(String resourceFolder) {
		this.resourceFolder = resourceFolder;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * Writes the shared static field through this, as the other instance setters do, so the value
	 * shows through every object and through the static getters.
	 */
	public void setAppName(String appName) {
		this.appName = appName;
		generatePackages(appName);
	}

	

	public static String getEndpointInterfacePackage() {
		return endpointInterfacePackage;
	}

	public void setEndpointInterfacePackage(String endpointInterfacePackage) {
		this.endpointInterfacePackage = endpointInterfacePackage;
	}

	public static String getEndpointImplPackage() {
		return endpointImplPackage;
	}

	public void setEndpointImplPackage(String endpointImplPackage) {
		this.endpointImplPackage = endpointImplPackage;
	}

	public static String getRequestResponsePackage() {
		return requestResponsePackage;
	}

	public void setRequestResponsePackage(String requestResponsePackage) {
		this.requestResponsePackage = requestResponsePackage;
	}

	public String getWsdlPackage() {
		return wsdlPackage;
	}

	public void setWsdlPackage(String wsdlPackage) {
		this.wsdlPackage = wsdlPackage;
	}

	public static String getXmlPackage() {
		return xmlPackage;
	}

	public void setXmlPackage(String xmlPackage) {
		this.xmlPackage = xmlPackage;
	}

	private void generatePackages(String appName) {
	}

	public static boolean isLoadedProperties() {
		return loadedProperties;
	}

	private static void setLoadedProperties(boolean loadedProperties) {
		ConfigProperties.loadedProperties = loadedProperties;
	}

	public String getServiceWrapper() {
		return serviceWrapper;
	}

	public void setServiceWrapper(String serviceWrapper) {
		this.serviceWrapper = serviceWrapper;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getServiceExporter() {
		return serviceExporter;
	}

	public void setServiceExporter(String serviceExporter) {
		this.serviceExporter = serviceExporter;
	}

	public String getEndpointAddress() {
		return endpointAddress;
	}

	public void setEndpointAddress(String endpointAddress) {
		this.endpointAddress = endpointAddress;
	}
	public String getContractPath() {
		return contractPath;
	}

	public void setContractPath(String contractPath) {
		this.contractPath = contractPath;
	}

	public String getContractExcelName() {
		return contractExcelName;
	}

	public void setContractExcelName(String contractExcelName) {
		this.contractExcelName = contractExcelName;
	}
	
	public String getCommonHeadersPath() {
		return commonHeadersPath;
	}

	public void setCommonHeadersPath(String commonHeadersPath) {
		this.commonHeadersPath = commonHeadersPath;
	}

	public String getCommonHeadersExcelName() {
		return commonHeadersExcelName;
	}

	public void setCommonHeadersExcelName(String commonHeadersExcelName) {
		this.commonHeadersExcelName = commonHeadersExcelName;
	}
	public static String getOrderIndicator() {
		return orderIndicator;
	}

	public static void setOrderIndicator(String orderIndicator) {
		ConfigProperties.orderIndicator = orderIndicator;
	}

	public boolean isGenerateCommonHeader() {
		return generateCommonHeader;
	}

	public void setGenerateCommonHeader(boolean generateCommonHeader) {
		this.generateCommonHeader = generateCommonHeader;
	}

	public static String getInputFileType() {
		return inputFileType;
	}

	public static void setInputFileType(String inputFileType) {
		ConfigProperties.inputFileType = inputFileType;
	}

	public static String getWsdlUrl() {
		return wsdlUrl;
	}

	public static void setWsdlUrl(String wsdlUrl) {
		ConfigProperties.wsdlUrl = wsdlUrl;
	}

	public static String getUsageType() {
		return usageType;
	}

	public static void setUsageType(String usageType) {
		ConfigProperties.usageType = usageType;
	}

	public static Map<String, Object> getAppPropertiesMap() {
		return appPropertiesMap;
	}

	public static void setAppPropertiesMap(
			Map<String, Object> appPropertiesMap) {
		ConfigProperties.appPropertiesMap = appPropertiesMap;
	}

	public static String getOverrideExportLocation() {
		return overrideExportLocation;
	}

	public static void setOverrideExportLocation(String overrideExportLocation) {
		ConfigProperties.overrideExportLocation = overrideExportLocation;
	}

	public static String getDAOInterfacePackage() {
		return DAOInterfacePackage;
	}

	public static void setDAOInterfacePackage(String daoInterfacePackage) {
		DAOInterfacePackage = daoInterfacePackage;
	}

	public static String getDAOImplPackage() {
		return DAOImplPackage;
	}

	public static void setDAOImplPackage(String daoImplPackage) {
		DAOImplPackage = daoImplPackage;
	}

	public static String getMappperPackage() {
		return MappperPackage;
	}

	public static void setMappperPackage(String mappperPackage) {
		MappperPackage = mappperPackage;
	}

	public static String getProjectType() {
		return projectType;
	}

	public static void setProjectType(String projectType) {
		ConfigProperties.projectType = projectType;
	}

	public static String getDeployLocation() {
		return deployLocation;
	}

	public static void setDeployLocation(String deployLocation) {
		ConfigProperties.deployLocation = deployLocation;
	}

	/**
	 * Replaces the object getInstance returns; passing null makes the next getInstance rebuild
	 * from the files.
	 */
	public static void setInstance(ConfigProperties instance) {
		ConfigProperties.instance = instance;
	}

	public static String getBpelZipLocation() {
		return bpelZipLocation;
	}

	public static void setBpelZipLocation(String bpelZipLocation) {
		ConfigProperties.bpelZipLocation = bpelZipLocation;
	}
	

}
