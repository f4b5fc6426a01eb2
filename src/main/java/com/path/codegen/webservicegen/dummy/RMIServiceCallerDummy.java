/*
 * Builds a descriptor for a public class RmiServiceCaller in com.path.lib.remote with one public
 * static operation, returnRmiInterface. The operation takes a String serviceUrl and a Class
 * theInterface, returns Object, declares throws Exception and has the content return null.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dummy Generator for RMIServiceCaller
 */
public class RMIServiceCallerDummy extends AbstractDummyClass
{
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static RMIServiceCallerDummy newInstance()
	{
		return new RMIServiceCallerDummy();
	}
	
	/**
	 * Implementation for generating dummy RmiServiceCaller class
	 */
	@Override
	public GenJavaClass generateDummyClass()
	{
		GenJavaClass	genClass	= new GenJavaClass();
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.remote");		
		// The generated file name is RmiServiceCaller, which differs in case from this generator's
		// class name. Searches for the generated class need that spelling.
		genClass.setFileName("RmiServiceCaller");
		List<GenClassOperation>	classOperations		= new ArrayList<GenClassOperation>();
		GenClassOperation		genClassOperation	= new GenClassOperation();
		genClassOperation.setIsStatic(true);
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setOperationName("returnRmiInterface");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		genClassOperation.setOperationContent("return null");
		// LinkedHashMap iterates in insertion order, so serviceUrl stays ahead of theInterface
		// whenever the parameters are read back. This differs from the HashMap-based generators in
		// this package, where the order of two or more entries is not fixed.
		Map<String, String>	operationInputParamsAndType	= new LinkedHashMap<String, String>();
		operationInputParamsAndType.put("serviceUrl", "String");
		operationInputParamsAndType.put("theInterface", "Class");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		classOperations.add(genClassOperation);
		genClass.setGenClassOperations(classOperations);
		return genClass;
	}
}
