/*
 * Gathers what one generated context needs: a name, the XML type and namespace strings, schema
 * locations, a list of beans, JAX-RS and JAX-WS models, and an untyped parent. Every field is set
 * and read through plain accessors with no checks. Null is therefore accepted for any field, and
 * lists and arrays are shared with the caller.
 */
package com.path.codegen.common.lib.api;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

public class GenContext extends BaseGen {

	private String contextName;

	private String xmlType;

	private String xmlns;

	private String xsi;
	
	private String jaxws;

	private String[] schemaLocation;
	
	private List<GenBean> beans;
	
	private GenJAXRS genJaxRS;
	
	private GenJAXWS genJaxWs;
	
	/**
	 * Typed as Object, so any value can be stored and callers must cast it back.
	 */
	private Object parent;

	public static GenContext newInstance() {
		return new GenContext();
	}

	public GenContext() {
	}

	/**
	 * Shallow copy: the beans list, the schemaLocation array and the nested models remain shared
	 * between the original and the clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getXmlType() {
		return xmlType;
	}

	public void setXmlType(String xmlType) {
		this.xmlType = xmlType;
	}

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	public String getXsi() {
		return xsi;
	}

	public void setXsi(String xsi) {
		this.xsi = xsi;
	}

	public String getJaxws() {
		return jaxws;
	}

	public void setJaxws(String jaxws) {
		this.jaxws = jaxws;
	}

	public String[] getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String[] schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public GenJAXRS getGenJaxRS() {
		return genJaxRS;
	}

	public void setGenJaxRS(GenJAXRS genJaxRS) {
		this.genJaxRS = genJaxRS;
	}

	public GenJAXWS getGenJaxWs() {
		return genJaxWs;
	}

	public void setGenJaxWs(GenJAXWS genJaxWs) {
		this.genJaxWs = genJaxWs;
	}

	public String getContextName() {
		return contextName;
	}

	public void setContextName(String contextName) {
		this.contextName = contextName;
	}

	public List<GenBean> getBeans() {
		return beans;
	}

	public void setBeans(List<GenBean> beans) {
		this.beans = beans;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

}
