/*
 * Holds the parts of one field declaration of a generated class as plain values. GenJavaClass
 * hands a list of these to the class template unchanged, under the key fields.
 */
package com.path.codegen.common.lib.base;

/**
 * One field of a generated class: modifier, static flag, type, name and initial value.
 */
public class GenClassField {

	private String accessModifier;
	/**
	 * This defaults to false, so a field is an instance field unless setStaticField(true) is
	 * called.
	 */
	private boolean staticField;
	private String type;
	private String parameterName;
	/**
	 * The initial value is kept as source text, and stays null when none is set.
	 */
	private String fieldValue;

	public String getAccessModifier() {
		return accessModifier;
	}

	public void setAccessModifier(String accessModifier) {
		this.accessModifier = accessModifier;
	}

	public boolean isStaticField() {
		return staticField;
	}

	public void setStaticField(boolean staticField) {
		this.staticField = staticField;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}
