package com.path.codegen.webservicegen.pojo;

import com.google.common.collect.Multimap;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.base.GenJavaInterface;

/**
 * Mutable holder for two Guava multimaps keyed by strings, one of generated Java classes and one
 * of generated interfaces. The fields are package-private and start null until the setters fill
 * them.
 */
public class DummyHolder {
	Multimap <String, GenJavaClass> genClasses;
	Multimap <String, GenJavaInterface> genJavaInterfaces;
	

	public static DummyHolder newInstance(){
		return new DummyHolder();
	}
	
	/**
	 * Always returns null, whatever the holder contains.
	 */
	public String returnStringTemplates(){
		return null;
	}


	public Multimap<String, GenJavaClass> getGenClasses() {
		return genClasses;
	}


	public void setGenClasses(Multimap<String, GenJavaClass> genClasses) {
		this.genClasses = genClasses;
	}


	public Multimap<String, GenJavaInterface> getGenJavaInterfaces() {
		return genJavaInterfaces;
	}


	public void setGenJavaInterfaces(Multimap<String, GenJavaInterface> genJavaInterfaces) {
		this.genJavaInterfaces = genJavaInterfaces;
	}

	
	
}
