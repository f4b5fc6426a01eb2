/*
 * Builds a descriptor for a public class ImApiConstant in com.path.bo.common. The class holds five
 * public static String fields and one public static operation, returnApplicationRmi, which takes a
 * String serviceUrl and returns Object. The fields are collected in genClassFields, with a new
 * GenClassField for each constant. That finished list is set on the class before the single
 * operation is attached through a one-element list.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassField;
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
 * Dummy Generator for ImApiConstant Class.
 * 
 *
 */
public class ImApiConstantDummy extends AbstractDummyClass{
	
	/**
	 * Static Factory Method for getting New Instance
	 * of ImApiConstantDummy.
	 */
	public static ImApiConstantDummy newInstance(){
		return new ImApiConstantDummy();
	}
	
	/**
	 * Implementation for GenerateDummyClass of ImApiConstant.
	 */
	public GenJavaClass generateDummyClass(){
		
		
		
		GenJavaClass genClass = new GenJavaClass();
		GenClassOperation genClassOperation = null; 
		Map<String, String> operationInputParamsAndType = null;
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.bo.common");
		genClass.setFileName("ImApiConstant");
		
		List<GenClassField> genClassFields = new ArrayList<GenClassField>();
		// Each constant needs its own GenClassField. If one object were added five times, the list
		// would hold five references to a single instance, and every later setter call would
		// change all of them.
		GenClassField genClassField = new GenClassField();
 
		genClassField.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_API_CODE");
		// The field value is the four-character string "null", not a Java null reference. Only
		// access, static, type, name and value are set, and no final flag is set.
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		
		genClassField = new GenClassField();
		 
		genClassField.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_SERVICE_DOMAIN");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		
		genClassField = new GenClassField();
		 
		genClassField.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_BUSINESS_DOMAIN");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		
		genClassField = new GenClassField();
		 
		genClassField.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_BUSINESS_AREA");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		
		genClassField = new GenClassField();
		 
		genClassField.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassField.setStaticField(true);
		genClassField.setType("String");
		genClassField.setParameterName("INVALID_OPERATION_NAME");
		genClassField.setFieldValue("null");
		genClassFields.add(genClassField);
		
		genClass.setGenClassFields(genClassFields);
		
		genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClassOperation.setOperationReturnType("Object");
		// The operation is flagged static like the fields. Its parameter map holds only
		// serviceUrl, so HashMap ordering makes no difference here.
		genClassOperation.setIsStatic(true);
		genClassOperation.setOperationName("returnApplicationRmi");
		genClassOperation.setOperationContent("return null");
		
		operationInputParamsAndType = new HashMap<String,String>();
		operationInputParamsAndType.put("serviceUrl", "String");
	
		genClassOperation.setOperationInputParamsAndType(operationInputParamsAndType);
		// Arrays.asList gives a fixed-size, one-element list. Adding more operations requires a
		// growable list such as the ArrayList used in the adapter generators.
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
	 
	 return genClass;
	
	}
}
