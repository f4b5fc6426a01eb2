package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;

import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for the DAO class
 *
 */
public class WebserviceDAOImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebserviceDAOImportGenerator
     *
     * @return WebserviceDAOImportGenerator
     */
    public static WebserviceDAOImportGenerator newInstance() {
    	initializeCachedImports();
        return new WebserviceDAOImportGenerator();
    }
   
    /**
     * only usable method to generate imports
     *
     * @param contract
     * @param data 
     * @return List<Object>
     */
    @Override
    public List<Object> generateImports(Contract contract, Map<String, Object> data) {
    	
    	// Only operation input and output imports are produced here; there are no fixed names and
    	// no resetImportCache call.
    	init(contract, data, GeneratorConstants.DAO_IMPLENTATION);

    	List<Map<String, Object>> operations = (List<Map<String, Object>>)data.get("operations");
		// The operations entry is passed on unchecked, including when it is absent.
		super.operationInputOutputImports(operations);
    	
        return importsLst;
    }
}
