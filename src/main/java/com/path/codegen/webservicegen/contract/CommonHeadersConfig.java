/*
 * Describes one common-header entry: a GenJavaClass that also records a reference sheet name and a
 * parent object.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.base.GenJavaClass;

public class CommonHeadersConfig extends GenJavaClass {

	private String referenceSheet;
	/**
	 * Typed as Object, so callers must cast it back to its real type.
	 */
	private Object parent;
	
	public String getReferenceSheet() {
		return referenceSheet;
	}
	
	public void setReferenceSheet(String referenceSheet) {
		this.referenceSheet = referenceSheet;
	}
	
	public Object getParent() {
		return parent;
	}
	
	public void setParent(Object parent) {
		this.parent = parent;
	}
	
}
