/*
 * Holds the settings of one web-service contract and derives from them the names and bean wiring
 * the generator needs. Calling setConfig starts the chain. generateClassName reads the first
 * config row's service domain and fills the endpoint, bean, DAO and mapper names through
 * ContractCommon. generateContexts then turns those names and ConfigProperties values into a BO
 * context and a DAO context. The rows that generateContexts reads come from setConfigs, not from
 * the Config passed in, so setConfigs must run first. Static members keep a per-operation table of
 * request and response names that every instance shares and that ContractCommon reads for BPEL
 * input.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.api.GenBean;
import com.path.codegen.common.lib.api.GenBeanProperty;
import com.path.codegen.common.lib.api.GenContext;
import com.path.codegen.common.lib.api.mapper.GenMapper;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contract implements Cloneable{

	private String contractName;
	private String webServiceName;
	private String serviceApiCode;
	private String applicationName;
	private String serviceWrapperClassName;
	private Map<String,Object> commonHeadersMap;
	private Config config;
	/**
	 * Exposed as getConfigs and setConfigs. Its first row supplies the module name and, outside
	 * WSDL input, the application name used by generateContexts.
	 */
	private List<ConfigRow> configRows;
	private List<CommonHeadersConfig> commonHeadersConfigs;
	private List<ContractOperation> contractOperations;
	
	private ContractOperationModifierClass contractOperationModifierClass ;
	private List<ContractOperationModifierClass> commonHeadersModifierClasses;
	private List<ContractOperationModifierClass> contractModifierClasses;
	
	private List<ContractOperationModifierClass> contractOperationModifierClasses;
	/**
	 * Shared by all instances and created lazily by append.
	 */
	private static  List<ContractOperationModifierClass> virtualClasses = null;

	private GenMapper criticalContractMapper;	
	private String endPointName;
	private String endPointImplName;
	private String endPointId;
	private String endPointImplementor;
	private String beanId;
	private String beanClass;
	private String endPointAddress;
	private String wsdlLocation;
	/**
	 * This field and applicationServiceUrlConstantRef are both derived from the application name
	 * in setApplicationName. The URL ref is exposed through getApplicationServiceUrl and
	 * setApplicationServiceUrl.
	 */
	private String serviceExporterConstantRef;
	private String applicationServiceUrlConstantRef;
	private String daoName;
	private String mapperName;
	private String daoImplName;
	private String procedureName;
	private String mapperData;
	
	/**
	 * Built by generateClassName. It holds the BO context first and the DAO context second.
	 */
	private List<GenContext> genContexts;
	/**
	 * Shared across all contracts. It maps an operation name to an inner map with "Request" and/or
	 * "Response" class names. appendRequest and appendResponse fill it, and ContractCommon reads
	 * it for BPEL input.
	 */
	private static Map<String, Map<String,String>> operations = new HashMap<String, Map<String,String>>();


	
	/**
	 * Object.clone copies fields one by one, so the copy shares this instance's lists, maps and
	 * config rather than getting its own.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	public static Contract newInstance(){

		return new Contract();
	}
	

	/**
	 * The service name is stored in webServiceName, and setServiceName writes the same field.
	 */
	public String getServiceName() {
		return this.webServiceName;
	}
	

	/**
	 * obj must be a Config, or the cast throws ClassCastException, and nothing is derived when its
	 * row list is null. With service domain Account the names become AccountWsBO, AccountWsBOImpl,
	 * accountWs, #accountWsBOImpl, bean id accountWsBOImpl, AccountWsDAOImpl, AccountWsDAO,
	 * AccountWsMapper and address /processAccount.
	 */
	public void generateClassName(Object obj) throws GeneratorException{
		String domainName=null;
		Config config = (Config)obj;
		if(config.getConfigRows()!=null){

			// Only the first row is used, and an empty list makes get(0) throw
			// IndexOutOfBoundsException.
			domainName = config.getConfigRows().get(0).getServiceDomain();
			setEndPointName(ContractCommon.returnEndPointInterface(domainName));
			setEndPointImplName(ContractCommon.returnEndPointClassName(domainName));	
			setEndPointId(ContractCommon.returnEndpointId(domainName));
			// generateContexts strips the "#" again to get the BO bean id, so this value must be
			// set before that method runs.
			setEndPointImplementor("#"+ContractCommon.lowerCaseFirstChar(ContractCommon.returnEndPointClassName(domainName)));
			setBeanId(ContractCommon.returnBeanId(domainName));
			setDaoImplName(ContractCommon.returnDAOClassName(domainName));
			setDaoName(ContractCommon.returnDAOInterfaceName(domainName));
			setMapperName(ContractCommon.returnMapperName(domainName));
			this.setEndPointAddress(ContractCommon.returnEndpointAddress(domainName));
			// Runs last because generateContexts reads endPointImplementor, daoName, daoImplName
			// and endPointImplName, which are all set above.
			setGenContexts(generateContexts());
		}
	}
	/**
	 * Returns a new list on each call without storing it; generateClassName does the storing.
	 * Preconditions: configRows is non-empty and the application name is a key of the application
	 * properties map. Otherwise get(0) or toString() throws.
	 */
	public List<GenContext> generateContexts() throws GeneratorException{
		String daoImplBasePackage=null;
		String boImplBasePackage=null;
		String applicationName=null;
		// The module name that fills ${serviceName} is the first row's service domain in lower
		// case, so Account becomes account.
		String moduleName = this.getConfigs().get(0).getServiceDomain().toLowerCase();
		ConfigProperties configProperties = ConfigProperties.getInstance();
		Map<String,Object> appPropsMap = ConfigProperties.getAppPropertiesMap();
		 
		// For WSDL input the application name comes from ConfigProperties; otherwise it comes from
		// the first config row.
		if(GeneratorConstants.INPUT_FILE_WSDL.equals(ConfigProperties.getInputFileType())){			
			applicationName = configProperties.getAppName();	
		} else{ 
			if(this.getConfigs() != null ){
				applicationName = this.getConfigs().get(0).getAppName();
			} 
			if(this.getConfigs() == null ){
				applicationName = this.getApplicationName() ;
			}
		}
		// With the override setting, the package templates come from ConfigProperties. Otherwise
		// the base packages in the application properties map get the DAO or endpoint class name
		// appended.
		if(ConfigProperties.getOverrideExportLocation().equalsIgnoreCase(GeneratorConstants.OVERRIDE_EXPORT_PROPERTIES)){
			daoImplBasePackage = ConfigProperties.getDAOImplPackage();
			boImplBasePackage = ConfigProperties.getEndpointImplPackage();
			
			// Every occurrence of both placeholders is replaced. The application name is used as a
			// key into the properties map, not substituted directly.
			daoImplBasePackage = daoImplBasePackage.replace("${appName}", appPropsMap.get(applicationName).toString()).replace("${serviceName}",  moduleName);
			boImplBasePackage = boImplBasePackage.replace("${appName}", appPropsMap.get(applicationName).toString()).replace("${serviceName}",  moduleName);
		} else{ 
			 // Example: DAO_IMPL_BASE_PACKAGE com.${appName}.${serviceName}, daoImplName
			 // AccountWsDAOImpl, an application entry mapping to core and module account give
			 // com.core.account.AccountWsDAOImpl.
			 daoImplBasePackage = appPropsMap.get("DAO_IMPL_BASE_PACKAGE")+ "." + this.getDaoImplName();
			 boImplBasePackage = appPropsMap.get("BO_IMPL_BASE_PACKAGE")+"." + this.getEndPointImplName();
			
			 daoImplBasePackage = daoImplBasePackage.replace("${appName}", appPropsMap.get(applicationName).toString()).replace("${serviceName}",  moduleName);
			 boImplBasePackage = boImplBasePackage.replace("${appName}", appPropsMap.get(applicationName).toString()).replace("${serviceName}",  moduleName);
		}
			
		
		List<GenBeanProperty> beansProperties = new ArrayList<GenBeanProperty>();
		GenContext daoContext = GenContext.newInstance();
		daoContext.setContextName(GeneratorConstants.GEN_DAO_CONTEXT);
		daoContext.setParent(this);
		GenContext boContext = GenContext.newInstance();
		boContext.setContextName(GeneratorConstants.GEN_BO_CONTEXT);
		List<GenContext> genContexts = new ArrayList<GenContext>();
		List<GenBean> beans = new ArrayList<GenBean>();
		GenBean boBean = GenBean.newInstance();
		GenBean daoBean = GenBean.newInstance();
		GenBeanProperty beanProperty = GenBeanProperty.newInstance();
		// The bean id is the implementor name without "#", so #accountWsBOImpl becomes
		// accountWsBOImpl.
		boBean.setBeanId(ContractCommon.lowerCaseFirstChar(this.endPointImplementor.replace("#", "")));
		boBean.setBeanClass(boImplBasePackage);
		boBean.setParentClass(GeneratorConstants.PARENT_BO);
		// The DAO bean exists only for the critical project type. The BO bean then gets one
		// property whose name and ref are both the DAO bean id, e.g. accountWsDAO. For other types
		// the DAO context keeps an empty bean list and the BO bean gets no properties.
		if(ConfigProperties.projectType.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)){
			daoBean.setBeanId(ContractCommon.lowerCaseFirstChar(this.getDaoName()));
			daoBean.setBeanClass(daoImplBasePackage);
			daoBean.setParentClass(GeneratorConstants.PARENT_DAO);			
			beans.add(daoBean);
			beanProperty.setBeanPropertyName(daoBean.getBeanId());
			beanProperty.setBeanPropertyRef(daoBean.getBeanId());
			beansProperties.add(beanProperty);
			boBean.setBeanProperties(beansProperties);
		}
		daoContext.setBeans(beans);
		daoContext.setParent(this);
		
		// A fresh list is needed because daoContext still holds the previous one. Adding to that
		// list would also put the BO bean into the DAO context.
		beans = new ArrayList<GenBean>();
		beans.add(boBean);
		boContext.setBeans(beans);
		boContext.setParent(this);
		// The result lists the BO context first and the DAO context second.
		genContexts.add(boContext);
		genContexts.add(daoContext);
		return genContexts;
	}
	// Only makes sure the shared virtual class list exists; the arguments are not used.
	public static void append(Object obj,Object objCopy,Object beanName,Object propertyName){
		if(virtualClasses == null){
			virtualClasses = new ArrayList<ContractOperationModifierClass>();
		}
	
	}
	public void setServiceName(String serviceName) {
		this.webServiceName = serviceName;
		
	}

	public List<GenContext> getGenContexts() {
		return genContexts;
	}
	public String getEndPointName() {
		return endPointName;
	}
	public void setEndPointName(String endPointName) {
		this.endPointName = endPointName;
	}
	public String getEndPointImplName() {
		return endPointImplName;
	}
	public void setEndPointImplName(String endPointImplName) {
		this.endPointImplName = endPointImplName;
	}

	public List<ContractOperation> getContractOperations() {
		return contractOperations;
	}
	public void setContractOperations(List<ContractOperation> contractOperations) {
		this.contractOperations = contractOperations;
	}
	
	public String getEndPointId() {
		return endPointId;
	}
	public void setEndPointId(String endPointId) {
		this.endPointId = endPointId;
	}
	public String getEndPointImplementor() {
		return endPointImplementor;
	}
	public void setEndPointImplementor(String endPointImplementor) {
		this.endPointImplementor = endPointImplementor;
	}	
	public String getEndPointAddress() {
		return endPointAddress;
	}
	public void setEndPointAddress(String endPointAddress) {
		this.endPointAddress = endPointAddress;
	}
		
	public String getWsdlLocation() {
		return wsdlLocation;
	}
	public void setWsdlLocation(String wsdlLocation) {
		this.wsdlLocation = wsdlLocation;
	}
	
	public String getBeanId() {
		return beanId;
	}
	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}
	public String getBeanClass() {
		return beanClass;
	}
	public void setBeanClass(String beanClass) {
		this.beanClass = beanClass;
	}
	
	public String getContractName() {
		return contractName;
	}
	public void setContractName(String contractName) {
		this.contractName = contractName;
	}	

	public String getApplicationName() {
		return applicationName;
	}
	/**
	 * Also derives both constant refs by suffix, so CORE gives CORE_SERVICE_URL and
	 * CORE_SERVICE_EXPORTER. String.valueOf turns null into "null", giving null_SERVICE_URL.
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
		this.setApplicationServiceUrl(String.valueOf(applicationName).concat("_SERVICE_URL"));
		this.setServiceExporterConstantRef(String.valueOf(applicationName).concat("_SERVICE_EXPORTER"));
		
	}
	public String getApplicationServiceUrl() {
		return applicationServiceUrlConstantRef;
	}
	public void setApplicationServiceUrl(String applicationServiceUrl) {
		this.applicationServiceUrlConstantRef = applicationServiceUrl;
	}
	public String getServiceExporterConstantRef() {
		return serviceExporterConstantRef;
	}
	public void setServiceExporterConstantRef(String serviceExporterConstantRef) {
		this.serviceExporterConstantRef = serviceExporterConstantRef;
	}
	public String getServiceWrapperClassName() {
		return serviceWrapperClassName;
	}
	public void setServiceWrapperClassName(String serviceWrapperClassName) {
		this.serviceWrapperClassName = serviceWrapperClassName;
	}
	public String getServiceApiCode() {
		return serviceApiCode;
	}
	public void setServiceApiCode(String serviceApiCode) {
		this.serviceApiCode = serviceApiCode;
	}
	public List<ConfigRow> getConfigs() {
		return configRows;
	}
	public void setConfigs(List<ConfigRow> configRows) {
		this.configRows = configRows;
	}

	public ContractOperationModifierClass getContractOperationModifierClass() {
		return contractOperationModifierClass;
	}
	public void setContractOperationModifierClass(
			ContractOperationModifierClass contractOperationModifierClass) {
		this.contractOperationModifierClass = contractOperationModifierClass;
	}
	public Map<String,Object> getCommonHeadersMap() {
		return commonHeadersMap;
	}
	public void setCommonHeadersMap(Map<String,Object> commonHeadersMap) {
		this.commonHeadersMap = commonHeadersMap;
	}
	public List<CommonHeadersConfig> getCommonHeadersConfigs() {
		return commonHeadersConfigs;
	}
	public void setCommonHeadersConfigs(List<CommonHeadersConfig> commonHeadersConfigs) {
		this.commonHeadersConfigs = commonHeadersConfigs;
	}
	public Config getConfig() {
		return config;
	}
	/**
	 * Storing the config triggers all name and context derivation. Call setConfigs beforehand,
	 * because generateContexts reads configRows rather than this config's rows.
	 */
	public void setConfig(Config config) throws GeneratorException, CloneNotSupportedException {
		this.config = config;
		generateClassName(config);
	}
	public List<ContractOperationModifierClass> getContractOperationModifierClasses() {
		return contractOperationModifierClasses;
	}
	public void setContractOperationModifierClasses(
			List<ContractOperationModifierClass> contractOperationModifierClasses) {
		this.contractOperationModifierClasses = contractOperationModifierClasses;
	}
	public List<ContractOperationModifierClass> getCommonHeadersModifierClasses() {
		return commonHeadersModifierClasses;
	}
	public void setCommonHeadersModifierClasses(
			List<ContractOperationModifierClass> commonHeaders) {
		this.commonHeadersModifierClasses = commonHeaders;
	}
	public List<ContractOperationModifierClass> getContractModifierClasses() {
		return contractModifierClasses;
	}
	public void setContractModifierClasses(
			List<ContractOperationModifierClass> contractModifierClasses) {
		this.contractModifierClasses = contractModifierClasses;
	}
	public String getDaoName() {
		return daoName;
	}
	public void setDaoName(String daoName) {
		this.daoName = daoName;
	}
	public String getDaoImplName() {
		return daoImplName;
	}
	public void setDaoImplName(String daoImplName) {
		this.daoImplName = daoImplName;
	}
	public String getMapperName() {
		return mapperName;
	}
	public void setMapperName(String mapperName) {
		this.mapperName = mapperName;
	}
	public String getProcedureName() {
		return procedureName;
	}
	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
	public String getMapperData() {
		return mapperData;
	}
	public void setMapperData(String mapperData) {
		this.mapperData = mapperData;
	}
	public GenMapper getCriticalContractMapper() {
		return criticalContractMapper;
	}
	public void setCriticalContractMapper(GenMapper criticalContractMapper) {
		this.criticalContractMapper = criticalContractMapper;
	}
	
	public void setGenContexts(List<GenContext> genContexts) {
		this.genContexts = genContexts;
	}
	public static Map<String, Map<String,String>> getOperations() {
		return operations;
	}
	
	/**
	 * Gets or creates the inner map for the operation and sets its "Request" entry, leaving any
	 * "Response" entry in place. A second call for the same operation overwrites the earlier
	 * request name.
	 */
	public static void appendRequest(String operationName, String reqName) {
		
		Map<String,String> map = operations.get(operationName);
		
		if(map ==null){
			map = new HashMap<String,String>();
		}
		
		map.put("Request", reqName);
		
		operations.put(operationName, map);
		
	}
	
	/**
	 * Works like appendRequest, but writes the "Response" key, so a request and a response for one
	 * operation end up in the same inner map.
	 */
	public static void appendResponse(String operationName, String response) {
		
		Map<String,String> map = operations.get(operationName);
		
		if(map ==null){
			map = new HashMap<String,String>();
		}
		
		map.put("Response", response);
		
		operations.put(operationName, map);
		
	}
}
