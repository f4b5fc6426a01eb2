/*
 * Collects the imports for generated request and response classes, and
 * WebserviceRequestImportGenerator inherits this behaviour unchanged. generateImports resets the
 * cache, initialises for REQUEST_RESPONSE, and adds field and date imports. It then adds at most
 * one superclass import: a non-empty "hasExtension" wins, and otherwise "extension" counts only
 * when commonHeadersMap knows it. A non-null "propOrder" also adds XmlType.
 */
package com.path.codegen.webservicegen.imports;

import com.path.codegen.common.lib.imports.AbstractGenImports;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;

import java.util.List;
import java.util.Map;

/**
 * Class to generate imports for request and response classes
 *
 */
public class WebserviceReqRespImportGenerator extends AbstractGenImports {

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
    	init(contract, data, GeneratorConstants.REQUEST_RESPONSE);
        String extension = null;
        String hasExtension = null;
        String propOrder = null;
        Map<String, String> commonBOList = GeneratorConstants.commonBOList;
        
        List<Map<String, String>> lstFields = (List<Map<String, String>>) data.get("lstFields");
        
        int i = 0;		
        // A missing "lstFields" is skipped. Otherwise each field map goes to
        // operationRelatedImport in order, before the date imports.
        while(lstFields != null && i < lstFields.size()) {
        	super.operationRelatedImport(lstFields.get(i++));
        }
        super.dateRelatedImports(data);
        propOrder = (String)data.get("propOrder");
        
        extension = (String)data.get("extension");
        hasExtension = (String)data.get("hasExtension");
        // The package for hasExtension comes from commonBOList first, then from commonHeaderPckg
        // if commonHeadersMap has the name, else from commonHeaderPckg with ".header" removed.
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
        } else if(extension != null && extension.length() > 0 && commonHeadersMap.get(extension) != null){
            	// Reached only when hasExtension is null or empty. An extension not in
            	// commonHeadersMap adds nothing, while "FooVO" in the map with "app.common.header"
            	// gives "app.common.header.FooVO".
            	appendImport(commonHeaderPckg+"."+extension);
        }
        
        // Any non-null propOrder adds XmlType, including an empty string.
        if (propOrder!=null){
            appendImport("XmlType");
        }
        
        return importsLst;
    }

    /**
     * creates new instance of WebserviceReqRespImportGenerator
     *
     * @return WebserviceReqRespImportGenerator
     */
    public static WebserviceReqRespImportGenerator newInstance() {
		initializeCachedImports();

        return new WebserviceReqRespImportGenerator();
    }
}
