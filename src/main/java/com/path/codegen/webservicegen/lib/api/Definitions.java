package com.path.codegen.webservicegen.lib.api;

/**
 * The generator's WSDL definitions: the predic8 definitions with a target namespace and a name.
 */
public class Definitions extends com.predic8.wsdl.Definitions {

	public Definitions(String targetNamespace, String name) {
		super(targetNamespace, name);
	}
}
