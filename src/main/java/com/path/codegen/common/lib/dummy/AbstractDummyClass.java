package com.path.codegen.common.lib.dummy;

import com.path.codegen.common.lib.base.GenJavaClass;

/*
 * Abstract Class to group all common operations used with dummy 
 * class generation flow
 */
public abstract class AbstractDummyClass implements DummyClass{
	
	/**
	 * Produces no template and returns null. A class that needs a template has to override this.
	 */
	public String dummyClassTemplate(GenJavaClass genClass){
		return null;
	}
	
}
