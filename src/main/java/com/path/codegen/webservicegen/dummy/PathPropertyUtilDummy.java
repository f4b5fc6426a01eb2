/*
 * Builds a descriptor for a public class PathPropertyUtil in com.path.lib.common.util with three
 * public static operations. copyProperties takes src and dest and returns void. convertToObject
 * takes a HashMap<String, Object> and an Object, and convertToMap takes one Object; both return
 * Object. The operations go into one classOperations list, which is set on the class after each
 * operation is built and once more before return. java.util.HashMap is imported because a
 * parameter type names HashMap by its simple name.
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

public class PathPropertyUtilDummy extends AbstractDummyClass {

	
	public static PathPropertyUtilDummy newInstance(){
		return new PathPropertyUtilDummy();
	}

	@Override
	public GenJavaClass generateDummyClass() {
		
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null; 
		Map<String, String> operationInputParamsAndType = null;   
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("PathPropertyUtil");
		genClass.setImports(Arrays.asList("java.util.HashMap"));
		
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		// copyProperties is the only operation in this class with no content set. As a void
		// operation, it has no return value for a content string to give.
		genClassOperation.setOperationReturnType(GeneratorConstants.GEN_VOID_TYPE);
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("copyProperties");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("src", "Object");
		operationInputParamsAndType.put("dest", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		
		
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("convertToObject");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		// The type value carries its generic arguments inline. Because this HashMap has two
		// entries, hashIn and obj are not guaranteed to come back in the order they were put.
		operationInputParamsAndType.put("hashIn", "HashMap<String, Object>");
		operationInputParamsAndType.put("obj", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		genClassOperation.setIsStatic(true);
		// convertToMap is declared to return Object rather than a Map type, so it needs no import
		// beyond java.lang.
		genClassOperation.setOperationName("convertToMap");
		genClassOperation.setOperationContent("return null");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("obj", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
	    // This repeats the call made after each add, with the same list object. By now the list
	    // holds all three operations.
	    genClass.setGenClassOperations(classOperations);
		return genClass;
	}
}
