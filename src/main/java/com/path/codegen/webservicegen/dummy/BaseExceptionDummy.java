/*
 * Builds a descriptor for a public class BaseException in com.path.lib.common.exception that
 * extends Exception. It declares two constructors: one takes a single String and the other takes
 * two Strings.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Dummy Generator for BaseException.
 * 
 *
 */
public class BaseExceptionDummy extends AbstractDummyClass{
	
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static BaseExceptionDummy newInstance(){
		return new BaseExceptionDummy();
	}
	
	/**
	 * Impl for Generating Dummy BaseException Class.
	 */
	public GenJavaClass generateDummyClass(){
		
		
		
		GenJavaClass genClass = new GenJavaClass();
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.exception");
		genClass.setFileName("BaseException");
		genClass.setExtension("Exception");
		
	  // Each map is one constructor signature, with parameter names as keys and their types as
	  // values. HashMap keeps no insertion order, so the two entries of constructor2 are not
	  // guaranteed to come back as str1 then str2.
	  Map<String, String> constructor1 = new HashMap<String,String>();
	  constructor1.put("str","String");
	  
	  Map<String, String> constructor2 = new HashMap<String,String>();
	  constructor2.put("str1","String");
	  constructor2.put("str2","String");
	  
	 genClass.setConstructorParams(Arrays.asList(constructor1,constructor2));
	 
	 return genClass;
	
	}
	
}
