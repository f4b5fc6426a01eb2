/*
 * Holds one row of the config sheet: the service identity, operation, procedure and CRUD details,
 * a mapper procedure and a link back to the owning Config. Setters store values unchanged, while
 * most getters pass them through ContractCommon.removeWhiteSpace on each call, so the field itself
 * keeps the raw value.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.api.mapper.GenMapperProcedure;

public class ConfigRow {

	private String serviceName;
	private String appName;
	private String businessArea;
	private String businessDomain;
	private String serviceDomain;
	private String version;
	private String serviceId;
	private String operationName;
	private String modifierClass;
	private String procedureName;
	private String crudType;
	/**
	 * Mapper procedure for this row; it stays null until setGenMapper is called.
	 */
	private GenMapperProcedure genMapper;
	/**
	 * Link back to the Config holding this row; nothing here sets it automatically, so it stays
	 * null until setConfig is called.
	 */
	private Config config;

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public String getModifierClass() {
		return modifierClass;
	}

	public void setModifierClass(String modifierClass) {
		this.modifierClass = modifierClass;
	}

	public String getServiceName() {
		// The cleanup runs on every read, not on write; version, procedureName, crudType and
		// modifierClass are returned exactly as stored.
		return ContractCommon.removeWhiteSpace(serviceName);
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getAppName() {
		return ContractCommon.removeWhiteSpace(appName);
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getBusinessArea() {
		return ContractCommon.removeWhiteSpace(businessArea);
	}

	public void setBusinessArea(String businessArea) {
		this.businessArea = businessArea;
	}

	public String getBusinessDomain() {
		return ContractCommon.removeWhiteSpace(businessDomain);
	}

	public void setBusinessDomain(String businessDomain) {
		this.businessDomain = businessDomain;
	}

	public String getServiceDomain() {
		return ContractCommon.removeWhiteSpace(serviceDomain);
	}

	public void setServiceDomain(String serviceDomain) {
		this.serviceDomain = serviceDomain;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getServiceId() {
		return ContractCommon.removeWhiteSpace(serviceId);
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getOperationName() {
		return ContractCommon.removeWhiteSpace(operationName);
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public GenMapperProcedure getGenMapper() {
		return genMapper;
	}

	public void setGenMapper(GenMapperProcedure genMapper) {
		this.genMapper = genMapper;
	}

	/**
	 * Returned raw, so any whitespace stored in the procedure name remains.
	 */
	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public String getCrudType() {
		return crudType;
	}

	public void setCrudType(String crudType) {
		this.crudType = crudType;
	}
}
