/*
 * Builds a descriptor for a public class BaseDAO in com.path.lib.common.base. The class implements
 * BaseDAOInterface and has one public getSqlMap operation that returns SQLMap. Every call to
 * generateDummyClass starts from a new GenJavaClass, so no state is shared between calls.
 */
package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenClassOperation;
import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

import java.util.Arrays;

/**
 * Dummy Generator for BaseDAO.
 * 
 *
 */
public class BaseDAODummy extends AbstractDummyClass{

	
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static BaseDAODummy newInstance(){
		return new BaseDAODummy();
	}
	
	/**
	 * Impl for Generating Dummy BaseDAO Class.
	 */
	public GenJavaClass generateDummyClass(){
	
		GenJavaClass genClass = new GenJavaClass();
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");		
		genClass.setFileName("BaseDAO");
		
		
		// Arrays.asList returns a fixed-size list, so adding a second interface or import to these
		// lists later would throw UnsupportedOperationException.
		genClass.setImplementations(Arrays.asList("BaseDAOInterface"));
		
		genClass.setImports(Arrays.asList("com.path.lib.common.base.BaseDAOInterface"));
		
		
		GenClassOperation genClassOperation = new GenClassOperation();
		genClassOperation.setAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		// SQLMap and BaseDAOInterface sit in the same package as the generated class, so in Java
		// their simple names resolve even without an import; the content string still names SQLMap
		// fully qualified.
		genClassOperation.setOperationReturnType("SQLMap");
		genClassOperation.setOperationName("getSqlMap");
		genClassOperation.setOperationContent("return new com.path.lib.common.base.SQLMap()");
		genClass.setGenClassOperations(Arrays.asList(genClassOperation));
		
		return genClass;
		
		
	}
	
}
