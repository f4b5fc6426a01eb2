/*
 * Collects the imports for a generated BO implementation class, and picks the fixed set by project
 * type. Critical projects get a short utility batch plus the endPointBO and endPointDAO imports.
 * Other projects get collection, exception and utility names, endPointBO, two classes from
 * commonHeaderPckg and the service wrapper class. In both cases each operation's input and output
 * imports follow, then the "hasExtension" import, all gathered in importsLst.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for the BO implementation class
 *
 */
public class WebserviceBOImplImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebserviceBOImplImportGenerator
     *
     * @return WebserviceBOImplImportGenerator
     */
    public static WebserviceBOImplImportGenerator newInstance() {
    	initializeCachedImports();
        return new WebserviceBOImplImportGenerator();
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
    	
    	List<String> impLst = null;
        String hasExtension = null;
        Map<String, String> commonBOList = GeneratorConstants.commonBOList;
    	
    	// equals is called on ConfigProperties.projectType, so it must not be null.
    	if (ConfigProperties.projectType.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {
    		impLst = Arrays.asList("BigDecimal", "PathPropertyUtil", "WebService");
    		appendBatchImport(impLst);
    		
    		appendImport(endPointBO);
    		appendImport(endPointDAO);
    	} else {
    		impLst = Arrays.asList("List", "ArrayList", "BigDecimal", "Map", "HashMap", "WebService", "BaseException", "PathPropertyUtil", "ImApiConstant", "NumberUtil" );
    		appendBatchImport(impLst);
    		appendImport(endPointBO);
    		
    		// commonHeaderPckg is joined directly, so "app.common.header" gives
    		// "app.common.header.ServiceResponseVO".
    		appendImport(commonHeaderPckg+".ServiceResponseVO");
    		appendImport(commonHeaderPckg+".ServiceContextAllVO");
    		// The wrapper package is read from appPropertiesMap under appName plus "_WRAPPER". For
    		// appName "APP" that key is "APP_WRAPPER", and data's "serviceWrapperClassName" is
    		// appended after a dot. A missing key gives the text "null" as package, because string
    		// concatenation turns null into "null".
    		appendImport(appPropertiesMap.get(appName+"_WRAPPER")+"."+data.get("serviceWrapperClassName"));
    		
    	}
    	
    	List<Map<String, Object>> operations = (List<Map<String, Object>>)data.get("operations");
    	
    	super.operationInputOutputImports(operations);
        
    	hasExtension = (String)data.get("hasExtension");
    	// Same three-step package choice as the sibling generators: the commonBOList entry, then
    	// commonHeaderPckg for names in commonHeadersMap, then commonHeaderPckg with ".header"
    	// removed.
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
