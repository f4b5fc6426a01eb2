package com.path.codegen.common.lib.imports;

import com.path.codegen.webservicegen.contract.Contract;

import java.util.List;
import java.util.Map;

/*
 * Interface to define templates to group all
 * common operations used
 */
/**
 * This class will generate imports based on the fields used within it
 * 
 *
 */
public interface GenImports {
	
	/**
	 * Method common to all other classes methods to generate Imports
	 * @param contract
	 * @param mapData
	 * @return
	 */
	public List<Object> generateImports(Contract contract, Map<String, Object> mapData);
	

}
