/*
 * Mutable holder that extends ZipDataHolder with four string settings, each stored by its setter
 * and returned unchanged by its getter. newInstance only calls the no-argument constructor, so
 * every field here starts as null until something sets it.
 */
package com.path.codegen.webservicegen.pojo;

public class BPELZipHolder extends ZipDataHolder {
	private String bpelFileName;
	private String bpelWsdl;
	private String bpelWsdlNameSpace;
	private String odeUrl;

	public static BPELZipHolder newInstance() {
		return new BPELZipHolder();
	}

	public String getBpelFileName() {
		return bpelFileName;
	}

	public void setBpelFileName(String bpelFileName) {
		this.bpelFileName = bpelFileName;
	}

	public String getBpelWsdl() {
		return bpelWsdl;
	}

	public void setBpelWsdl(String bpelWsdl) {
		this.bpelWsdl = bpelWsdl;
	}

	public String getBpelWsdlNameSpace() {
		return bpelWsdlNameSpace;
	}

	public void setBpelWsdlNameSpace(String bpelWsdlNameSpace) {
		this.bpelWsdlNameSpace = bpelWsdlNameSpace;
	}

	public String getOdeUrl() {
		return odeUrl;
	}

	public void setOdeUrl(String odeUrl) {
		this.odeUrl = odeUrl;
	}
}
