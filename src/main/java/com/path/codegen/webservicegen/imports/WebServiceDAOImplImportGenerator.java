/*
 * Collects the imports for a generated DAO implementation class, with init called for the
 * BO_IMPLEMENTION kind. Critical projects first get "StringUtil" and the endPointDAO import. The
 * input and output imports of every operation in data's "operations" follow, then one import for
 * the "hasExtension" class when it is set. Imports gather in the inherited importsLst, which is
 * returned.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for the DAO implementation class
 *
 */
public class WebServiceDAOImplImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebServiceDAOImplImportGenerator
     *
     * @return WebServiceDAOImplImportGenerator
     */
    public static WebServiceDAOImplImportGenerator newInstance() {
    	initializeCachedImports();
    	
        return new WebServiceDAOImplImportGenerator();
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
    	
    	init(contract, data, GeneratorConstants.BO_IMPLEMENTION);

    	Map<String, String> commonBOList = GeneratorConstants.commonBOList;
    	
    	List<Map<String, Object>> operations = (List<Map<String, Object>>)data.get("operations");
    	
    	// equals is called on ConfigProperties.projectType, so that value must not be null when
    	// this runs.
    	if (ConfigProperties.projectType.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
    		appendImport("StringUtil");
    		appendImport(endPointDAO);

    	}
    	
    	super.operationInputOutputImports(operations);
    	
    	String hasExtension = (String)data.get("hasExtension");
    	// The package is looked up in three steps: a commonBOList entry wins; otherwise
    	// commonHeaderPckg is used when commonHeadersMap has the name; otherwise ".header" is
    	// stripped from commonHeaderPckg. For example, "app.common.header" becomes "app.common".
    	if(hasExtension != null && hasExtension.length() >0){
    		String pckg = commonBOList.get(hasExtension);
    		if (pckg!=null){
    			appendImport(pckg+"."+hasExtension);
    		}
    		else{
    			if(commonHeadersMap.get(hasExtension)!=null){
    				pckg = commonHeaderPckg.toString();
        			appendImport(pckg+"."+hasExtension);
    			}
    			else{
    				pckg = commonHeaderPckg.toString().replace(".header", "");
        			appendImport(pckg+"."+hasExtension);
    			}
    		}
    	}
    	
    	return importsLst;
    }
}
