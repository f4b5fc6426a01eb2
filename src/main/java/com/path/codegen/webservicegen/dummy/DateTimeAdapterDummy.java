/*
 * Builds a descriptor for a public class DateTimeAdapter in com.path.lib.common.util. Apart from
 * the file name, it sets the same extension, imports and two operations as DateAdapterDummy:
 * marshal from Date to String and unmarshal from String to Date, both throwing Exception with the
 * content return null. The two generators stay in step only if they are edited together.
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
 * Dummy Generator for DateTimeAdapter.
 * 
 *
 */
public class DateTimeAdapterDummy extends AbstractDummyClass{
	
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static DateTimeAdapterDummy newInstance(){
		return new DateTimeAdapterDummy();
	}
	
	/**
	 * Impl for Generating Dummy DateTimeAdapter Class.
	 */
	public GenJavaClass generateDummyClass(){
		
		
		
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null; 
		Map<String, String> operationInputParamsAndType = null;
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("DateTimeAdapter");
		genClass.setExtension("XmlAdapter<String, Date>");
		
	  
	    // Both imports are needed because the extension string names Date and XmlAdapter by their
	    // simple names. The Date meant here is java.util.Date, not java.sql.Date.
	    genClass.setImports(Arrays.asList("java.util.Date","javax.xml.bind.annotation.adapters.XmlAdapter"));
	    
	    genClassOperation = new GenClassOperation();
	    genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
	    genClassOperation.setOperationReturnType("String");
	    genClassOperation.setOperationName("marshal");
	    genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
	    genClassOperation.setOperationContent("return null");
	    // Both operations use the parameter name arg0. Putting arg0 into one shared map twice
	    // would keep only the second type (String), so each operation gets a HashMap of its own.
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
	    
	    // The list is set on the class only after both operations have been added, so the class is
	    // never handed a list holding only marshal.
	    genClass.setGenClassOperations(classOperations);
	 
	 return genClass;
	
	}
	
}
