/*
 * Builds a descriptor for a public class ImPwsBaseBO in com.path.bo.common.impl, with two public
 * operations collected in one list. invokeServiceWrapperBO takes four parameters, returns Object,
 * throws Exception and has the content return null. handleException returns void and takes an
 * exception and a response object. No imports are set, and every parameter type used (Object,
 * Class, String, Exception) is in java.lang.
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
	
	public GenJavaClass generateDummyClass(){
		
		GenJavaClass genClass = new GenJavaClass();
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.bo.common.impl");		
		genClass.setFileName("ImPwsBaseBO");
		
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation invokeOperation = new GenClassOperation();
		invokeOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		invokeOperation.setOperationReturnType("Object");
		invokeOperation.setOperationName("invokeServiceWrapperBO");
		invokeOperation.setThrowsExceptions(Arrays.asList("Exception"));
		invokeOperation.setOperationContent("return null");
		
		// Four names go into a HashMap, which keeps no insertion order. Iterating it will not
		// reliably give baseResponse, objClass, serviceURL, serviceExporter in the order written.
		// A LinkedHashMap, as in RMIServiceCallerDummy, keeps the written order.
		Map<String, String> operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("baseResponse", "Object");
		operationInputParamsAndType.put("objClass", "Class");
		operationInputParamsAndType.put("serviceURL", "String");
		operationInputParamsAndType.put("serviceExporter", "String");
		
		invokeOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(invokeOperation);
		
		GenClassOperation handleExceptionOperation = new GenClassOperation();
		handleExceptionOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		handleExceptionOperation.setOperationReturnType(GeneratorConstants.GEN_VOID_TYPE);
		handleExceptionOperation.setOperationName("handleException");
		
		
		Map<String, String> handleExceptionParamsAndType = new HashMap<String,String>();
		handleExceptionParamsAndType.put("exception", "Exception");
		handleExceptionParamsAndType.put("serviceResponseVO", "Object");
		
		
		handleExceptionOperation.setOperationInputParamsAndType(handleExceptionParamsAndType);
		// The content here is a null reference, unlike the string "return null" used for
		// invokeServiceWrapperBO. With a void return type there is no value to return.
		handleExceptionOperation.setOperationContent(null);
		classOperations.add(handleExceptionOperation);
		
		genClass.setGenClassOperations(classOperations);
		
		return genClass;
		
		
		
	}
	
}
