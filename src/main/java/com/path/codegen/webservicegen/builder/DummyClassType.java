/*
 * Groups generated dummy classes under their package name in a Guava ArrayListMultimap, so one
 * package keeps several classes, including repeated adds.
 */
package com.path.codegen.webservicegen.builder;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.path.codegen.common.lib.api.base.GenClass;

public class DummyClassType {
	Multimap<String, GenClass> multiMap = ArrayListMultimap.create();
	
	public static DummyClassType newInstance() {
		return new DummyClassType();
	}
	
	public void addClass(GenClass genClass) {
		multiMap.put(genClass.getPackage(), genClass);
	}
}
