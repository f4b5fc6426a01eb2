/*
 * Collects the imports for a generated common header class. generateImports resets the import
 * cache and initialises for the COMMON_HEADERS kind. It then adds imports for each field in data's
 * "lstFields" and, when "hasExtension" is set, one import for that class. All imports gather in
 * the inherited importsLst, which is returned.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;

import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for common header classes
 *
 */
public class WebServiceCommonHeaderImportGenerator extends AbstractGenImports {
    
    /**
     * creates new instance of WebServiceCommonHeaderImportGenerator
     *
     * @return WebServiceCommonHeaderImportGenerator
     */
    public static WebServiceCommonHeaderImportGenerator newInstance() {
		initializeCachedImports();

        return new WebServiceCommonHeaderImportGenerator();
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
    	init(contract, data, GeneratorConstants.COMMON_HEADERS);
    	List<Map<String, String>> lstFields = (List<Map<String, String>>) data.get("lstFields");
    	Map<String, String> commonBOList = GeneratorConstants.commonBOList;
    	int i=0;
    	// A missing "lstFields" entry is skipped. Otherwise each field map goes to
    	// operationRelatedImport in list order.
    	while(lstFields != null && i < lstFields.size()) {
    		super.operationRelatedImport(lstFields.get(i++));
    	}
    	
    	String hasExtension = (String)data.get("hasExtension");
    	// The extension's package is chosen in this order: its commonBOList entry; else
    	// commonHeaderPckg, when commonHeadersMap knows the name; else commonHeaderPckg with every
    	// ".header" removed. For example, "app.common.header" with "FooVO" gives
    	// "app.common.FooVO".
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
