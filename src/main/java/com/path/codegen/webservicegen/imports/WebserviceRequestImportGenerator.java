package com.path.codegen.webservicegen.imports;

/**
 * Class to generate imports for request classes
 *
 */
public class WebserviceRequestImportGenerator extends WebserviceReqRespImportGenerator {

    /**
     * creates new instance of WebserviceRequestImportGenerator
     *
     * @return WebserviceRequestImportGenerator
     */
    public static WebserviceRequestImportGenerator newInstance() {
		// This hides the parent's static factory so the result has this type; generateImports is
		// inherited unchanged.
		initializeCachedImports();

        return new WebserviceRequestImportGenerator();
    }
}
