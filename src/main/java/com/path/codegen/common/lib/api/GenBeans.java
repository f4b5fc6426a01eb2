/*
 * Holds the root beans element's settings: XML type, namespace strings, schema locations, optional
 * JAX-RS and JAX-WS models, and a single bean. It only stores and returns these values. Nested
 * objects and the schemaLocation array are kept by reference, so a clone shares them.
 */
package com.path.codegen.common.lib.api;

import com.path.codegen.common.lib.api.base.BaseGen;

public class GenBeans extends BaseGen {

	/**
	 * Final, so BaseGen.returnMap skips it; no getter exposes it here.
	 */
	private final String tagName = "beans";
	
	private String xmlType;

	private String xmlns;

	private String xsi;
	
	private String jaxws;

	private String[] schemaLocation;
	
	private GenJAXRS jaxRS;
	
	private GenJAXWS jaxWS;
	
	private GenBean genBean;
	

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public static GenBeans newInstance() {
		return new GenBeans();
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

	/**
	 * Stores the caller's array itself, so later changes to that array show through.
	 */
	public void setSchemaLocation(String[] schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public GenJAXRS getJaxRS() {
		return jaxRS;
	}

	public void setJaxRS(GenJAXRS jaxRS) {
		this.jaxRS = jaxRS;
	}

	public GenJAXWS getJaxWS() {
		return jaxWS;
	}

	public void setJaxWS(GenJAXWS jaxWS) {
		this.jaxWS = jaxWS;
	}

	public GenBean getBean() {
		return genBean;
	}

	public void setBean(GenBean genBean) {
		this.genBean = genBean;
	}
	
}
