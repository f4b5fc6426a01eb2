package com.path.codegen.common.lib.imports;

import com.path.codegen.webservicegen.contract.Contract;

import java.util.List;
import java.util.Map;

/*
 * Abstract Class to group all common operations used with BO 
 * implementation class generation flow
 */
/**
 * This class will generate imports based on the fields used within it
 * 
 *
 */
public class AbstractBOGenImports extends AbstractGenImports{

	/**
	 * Adds no imports and returns null rather than an empty list.
	 */
	@Override
	public List<Object> generateImports(Contract contract, Map<String, Object> data) {
		return null;
	}
	
	

}
