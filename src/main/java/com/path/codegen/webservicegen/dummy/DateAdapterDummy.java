/*
 * Builds a descriptor for a public class DateAdapter in com.path.lib.common.util that extends
 * JAXB's XmlAdapter<String, Date>. It has a marshal operation from Date to String and an unmarshal
 * operation from String to Date, and both have the content return null. One classOperations list
 * collects both operations and is set on the class once, at the end. genClassOperation and the
 * parameter map are assigned fresh objects for the second operation, so the first operation keeps
 * its own objects.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dummy Generator for DateAdapter.
 * 
 *
 */
public class DateAdapterDummy extends AbstractDummyClass{
	
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static DateAdapterDummy newInstance(){
		return new DateAdapterDummy();
	}
	
	/**
	 * Impl for Generating Dummy DateAdapter Class.
	 */
	public GenJavaClass generateDummyClass(){
		
		
		
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null; 
		Map<String, String> operationInputParamsAndType = null;
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("DateAdapter");
		// In XmlAdapter<ValueType, BoundType> the first type argument is the XML-side type. So
		// marshal must take the bound Date and return a String, and unmarshal must do the reverse.
		// The two operations below follow that pairing, and both declare throws Exception as
		// XmlAdapter's abstract methods do.
		genClass.setExtension("XmlAdapter<String, Date>");
		
	  
	    genClass.setImports(Arrays.asList("java.util.Date","javax.xml.bind.annotation.adapters.XmlAdapter"));
	    
	    genClassOperation = new GenClassOperation();
	    genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
	    genClassOperation.setOperationReturnType("String");
	    genClassOperation.setOperationName("marshal");
	    genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
	    genClassOperation.setOperationContent("return null");
	    operationInputParamsAndType = new HashMap<String,String>();
	    operationInputParamsAndType.put("arg0", "Date");
	    genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
	    classOperations.add(genClassOperation);
	    
	    genClassOperation = new GenClassOperation();
	    genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
	    genClassOperation.setOperationReturnType("Date");
	    genClassOperation.setOperationName("unmarshal");
	    genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
	    genClassOperation.setOperationContent("return null");
	    operationInputParamsAndType = new HashMap<String,String>();
	    operationInputParamsAndType.put("arg0", "String");
	    genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
	    classOperations.add(genClassOperation);
	    
	    genClass.setGenClassOperations(classOperations);
	 
	 return genClass;
	
	}
	
}
