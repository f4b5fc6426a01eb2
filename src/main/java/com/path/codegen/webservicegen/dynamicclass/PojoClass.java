package com.path.codegen.webservicegen.dynamicclass;

import com.path.codegen.common.lib.base.GenJavaClass;

import java.util.List;

/**
 * A plain class rendered through POJO_CLASS_TEMPLATE by ClassGenerator: its fields are
 * GenClassField objects.
 */
public class PojoClass extends GenJavaClass {

	private List<Object> fields;
	private List<Object> methods;

	public List<Object> getFields() {
		return fields;
	}

	public void setFields(List<Object> fields) {
		this.fields = fields;
	}

	public List<Object> getMethods() {
		return methods;
	}
}
