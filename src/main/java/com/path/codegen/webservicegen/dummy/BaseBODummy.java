package com.path.codegen.webservicegen.dummy;

import com.path.codegen.common.lib.base.GenJavaClass;
import com.path.codegen.common.lib.dummy.AbstractDummyClass;
import com.path.codegen.webservicegen.constants.GeneratorConstants;

/**
 * Dummy Generator for BaseBO.
 * 
 *
 */
public class BaseBODummy extends AbstractDummyClass{

	
	/**
	 * Static Factory Method for returning New Instance.
	 */
	public static BaseBODummy newInstance(){
		// Returns a fresh generator each call; the object is built entirely by generateDummyClass,
		// so the factory holds no state to share.
		return new BaseBODummy();
	}
	
	/**
	 * Impl for Generating Dummy BaseBO Class.
	 */
	public GenJavaClass generateDummyClass(){
	
		// Only access modifier, package and file name are set, so the generated BaseBO has no
		// fields, operations, imports or supertype.
		GenJavaClass genClass = new GenJavaClass();
		
		genClass.setClassAccessModifier(GeneratorConstants.PUBLIC_ACCESS_MODIFIER);
		genClass.setPackageName("com.path.lib.common.base");		
		genClass.setFileName("BaseBO");
		

		return genClass;
		
		
	}
	
}
