/*
 * Builds a descriptor for a public class NumberUtil in com.path.lib.common.util. It has two public
 * static operations: isNumberNegative, returning boolean, and resetEmptyValues, returning Object.
 * Each takes one Object parameter named object, and both are held in the single classOperations
 * list.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberUtilDummy extends AbstractDummyClass {
	
	
	public static NumberUtilDummy newInstance(){
		return new NumberUtilDummy();
	}

	@Override
	public GenJavaClass generateDummyClass() {
		GenJavaClass genClass = new GenJavaClass();
		List<GenClassOperation> classOperations = new ArrayList<GenClassOperation>();
		GenClassOperation genClassOperation = null; 
		Map<String, String> operationInputParamsAndType = null;   
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.util");
		genClass.setFileName("NumberUtil");
		
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("boolean");
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("isNumberNegative");
		// The content string returns true without reading its parameter.
		genClassOperation.setOperationContent("return true");
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("object", "Object");
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		// setGenClassOperations receives the list here, before the add below, and again before the
		// second add. Both calls pass the same list object, and entries are still appended to it
		// afterwards.
		genClass.setGenClassOperations(classOperations);
		classOperations.add(genClassOperation);
		
	    genClassOperation = new GenClassOperation();
	    genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
	    genClassOperation.setOperationReturnType("Object");
	    genClassOperation.setIsStatic(true);
	    genClassOperation.setOperationName("resetEmptyValues");
	    genClassOperation.setOperationContent("return null");
	    // A new parameter map is made instead of reusing the first one, so the two operations do
	    // not share one map object even though each holds the same single entry.
	    operationInputParamsAndType = new HashMap<String,String>();
	    operationInputParamsAndType.put("object", "Object");
	    genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
	    genClass.setGenClassOperations(classOperations);
	    classOperations.add(genClassOperation);
		
		return genClass;
	}

}
