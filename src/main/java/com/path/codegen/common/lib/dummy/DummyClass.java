package com.path.codegen.common.lib.dummy;

import com.path.codegen.common.lib.base.GenJavaClass;

/*
 * Interface to define templates to group all
 * common operations used in dummy class generation flow
 */
/**
 * This class is responsible for defining the templates and generating the dummy class
 * 
 *
 */
public interface DummyClass {

	/**
	 * Method to generate DummyClass
	 * @return
	 */
	public GenJavaClass generateDummyClass();
	
	/**
	 * Method to return dummyClassTemplate
	 * @param genClass
	 * @return
	 */
	public String dummyClassTemplate(GenJavaClass genClass);
	
}
