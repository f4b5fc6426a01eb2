/*
 * Builds an in-memory description of a stub SOAPClient class in com.path.gateway.adapters for the
 * code generator, with every operation body being just return null. generateDummyClass fills a
 * GenJavaClass with two public operations. The first is processRequest, which takes an Object and
 * a String and declares Exception. The second is a static newInstance that returns SOAPClient.
 * Each call returns a fresh description.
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

public class SOAPClientDummy extends AbstractDummyClass {

	/**
	 * Static factory that builds a new generator on each call.
	 */
	public static SOAPClientDummy newInstance() {
		return new SOAPClientDummy();
	}

	@Override
	public GenJavaClass generateDummyClass() {

		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		// Both locals are reassigned for each operation, so every operation gets its own
		// GenClassOperation and its own parameter map.
		GenClassOperation genClassOperation = null;
		Map<String, String> operationInputParamsAndType = null;


		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.gateway.adapters");
		genClass.setFileName("SOAPClient");

		//Adding the operations

		//Operation 1
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("String");
		genClassOperation.setOperationName("processRequest");
		genClassOperation.setOperationContent("return null");
		genClassOperation.setThrowsExceptions(Arrays.asList("Exception"));
		// LinkedHashMap keeps insertion order, so the generated parameters stay in the order
		// object, then str.
		operationInputParamsAndType = new LinkedHashMap<String, String>();
		operationInputParamsAndType.put("object", "Object");
		operationInputParamsAndType.put("str", "String");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);

		//Operation 2
		genClassOperation = new GenClassOperation();
		genClassOperation.setIsStatic(true);
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("SOAPClient");
		genClassOperation.setOperationName("newInstance");
		genClassOperation.setOperationContent("return null");
		classOperations.add(genClassOperation);

		return genClass;

	}

}
