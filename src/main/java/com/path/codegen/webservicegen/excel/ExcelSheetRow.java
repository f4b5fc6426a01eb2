/*
 * Holds one row of a contract sheet: its values as text, the enum values as a list and a link back
 * to its sheet. All values are stored and returned as given, with no checks or conversion.
 */
package com.path.codegen.webservicegen.excel;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

/**
 * One field row of a contract sheet. The parent is the ExcelSheet that holds the row.
 */
public class ExcelSheetRow extends BaseGen {

	private String paramName;
	private String type;
	private String description;
	/**
	 * This is the cell text, not a boolean, and no value is checked here.
	 */
	private String mandatory;
	private String inOut;
	private String defaultValue;
	/**
	 * The list is null until set, and it is kept by reference.
	 */
	private List<String> enumValue;
	private String mappingField;
	private String nillable;
	/**
	 * The field is typed Object, so any value is accepted. It is never cast or checked here,
	 * although the class comment expects the sheet that holds the row.
	 */
	private Object parent;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMandatory() {
		return mandatory;
	}

	public void setMandatory(String mandatory) {
		this.mandatory = mandatory;
	}

	public String getInOut() {
		return inOut;
	}

	public void setInOut(String inOut) {
		this.inOut = inOut;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public List<String> getEnumValue() {
		return enumValue;
	}

	public void setEnumValue(List<String> enumValue) {
		this.enumValue = enumValue;
	}

	public String getMappingField() {
		return mappingField;
	}

	public void setMappingField(String mappingField) {
		this.mappingField = mappingField;
	}

	public String getNillable() {
		return nillable;
	}

	public void setNillable(String nillable) {
		this.nillable = nillable;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}
}
