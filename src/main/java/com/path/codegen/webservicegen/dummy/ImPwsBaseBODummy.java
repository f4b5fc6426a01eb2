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
 * Dummy Generator for PWS Base BO.
 * 
 *
 */
public class ImPwsBaseBODummy extends AbstractDummyClass{

	
	/**
	 * Static Method for Returning New Instance.
	 */
	public static ImPwsBaseBODummy newInstance(){
		
		return new ImPwsBaseBODummy();
	}
	
	/**
	 * Builds the ImPwsBaseBO stub with two public operations: invokeServiceWrapperBO returning
	 * Object, and handleException with the void return type.
	 */
	public GenJavaClass generateDummyClass(){
		
		GenJavaClass genClass = new GenJavaClass();
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.bo.common.impl");		
		genClass.setFileName("ImPwsBaseBO");
		
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation operation1 = new GenClassOperation();
		operation1.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		operation1.setOperationReturnType("Object");
		operation1.setOperationName("invokeServiceWrapperBO");
		operation1.setThrowsExceptions(Arrays.asList("Exception"));
		operation1.setOperationContent("return null");
		
		// There are four parameters keyed by name, so each name must be unique; a repeated key
		// would replace the earlier type instead of adding a parameter.
		Map<String, String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("baseResponse", "Object");
		operationInputParamsAndType.put("objClass", "Class");
		operationInputParamsAndType.put("serviceURL", "String");
		operationInputParamsAndType.put("serviceExporter", "String");
		
		operation1.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(operation1);
		
		GenClassOperation operation2 = new GenClassOperation();
		operation2.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		operation2.setOperationReturnType(GeneratorConstants.GEN_VOID_TYPE);
		operation2.setOperationName("handleException");
		
		
		Map<String, String> operationInputParamsAndType2 = new HashMap<String,String>();
		operationInputParamsAndType2.put("exception", "Exception");
		operationInputParamsAndType2.put("serviceResponseVO", "Object");
		
		
		operation2.setOperationInputParamsAndType(operationInputParamsAndType2);
		// No content is set here, unlike invokeServiceWrapperBO. With a void return type, no value
		// has to be returned.
		operation2.setOperationContent(null);
		classOperations.add(operation2);
		
		genClass.setGenClassOperations(classOperations);
		
		return genClass;
		
		
		
	}
	
}
