/*
 * Collects the imports for a generated SOAP call BO implementation class. generateImports resets
 * the import cache and initialises for BO_IMPLEMENTION. It adds a fixed batch of utility,
 * annotation, exception and SOAP client names plus endPointBO. Then come the input and output
 * types of each operation in data's "operations", and finally the "hasExtension" class when set.
 * The accumulated importsLst is returned.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for the SOAP call BO implementation class
 *
 */
public class WebServiceSOAPCallBOImplementationImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebServiceSOAPCallBOImplementationImportGenerator
     *
     * @return WebServiceSOAPCallBOImplementationImportGenerator
     */
    public static WebServiceSOAPCallBOImplementationImportGenerator newInstance() {
        return new WebServiceSOAPCallBOImplementationImportGenerator();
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

    	resetImportCache();
    	
        init(contract, data, GeneratorConstants.BO_IMPLEMENTION);
        
        List<String> impLst = null;
        String hasExtension = null;
        Map<String, String> commonBOList = GeneratorConstants.commonBOList;
        
        List<Map<String, Object>> operations = (List<Map<String, Object>>)data.get("operations");
        
        // These short names are handed to appendBatchImport as one list, ahead of every
        // operation-specific import.
        impLst = Arrays.asList("NumberUtil", "PathPropertyUtil", "WebService", "BaseException", "SOAPClient");
        appendBatchImport(impLst);
        appendImport(endPointBO);
        
        super.operationInputOutputImports(operations);
        
        hasExtension = (String)data.get("hasExtension");
        // Example: "BaseVO" mapped to "pkg.a" in commonBOList gives "pkg.a.BaseVO". If it is in
        // commonHeadersMap only, it gets commonHeaderPckg. If it is in neither, commonHeaderPckg
        // "app.common.header" yields "app.common.BaseVO".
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
