/*
 * Collects the imports for a generated BO interface. After init for BO_INTERFACE it adds fixed web
 * service and REST annotation names and each operation's input and output imports. It then adds
 * imports for each field in "lstFields" and finally the date-related imports drawn from data. All
 * of these build up in the inherited importsLst, which is returned.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for the BO interface
 *
 */
public class WebserviceBOImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebserviceBOImportGenerator
     *
     * @return WebserviceBOImportGenerator
     */
    public static WebserviceBOImportGenerator newInstance() {
    	initializeCachedImports();
        return new WebserviceBOImportGenerator();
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
    	
    	init(contract, data, GeneratorConstants.BO_INTERFACE);
    	
        List<Map<String, String>> lstFields = (List<Map<String, String>>) data.get("lstFields");
    	
    	// These short names go to appendBatchImport as one list, before any operation or field
    	// import.
    	List<String> impLst = Arrays.asList("WebParam", "WebResult","WebService"
    			,"Consumes","POST","Path", "Produces", "MediaType");
    	appendBatchImport(impLst);
    	List<Map<String, Object>> operations = (List<Map<String, Object>>)data.get("operations");
    	
    	super.operationInputOutputImports(operations);
    	
    	int i = 0;		
    	// "lstFields" may be missing, and then nothing is added here. Otherwise each field map
    	// goes to operationRelatedImport after the operation imports.
    	while(lstFields != null && i < lstFields.size()) {
    		super.operationRelatedImport(lstFields.get(i++));
    	}
    	super.dateRelatedImports(data);
        return importsLst;
    }
    
}
