package com.path.codegen.webservicegen.lib.api;

/**
 * The generator's schema: the predic8 schema with the contract's target namespace.
 */
public class Schema extends com.predic8.schema.Schema {

	public Schema(String targetNamespace) {
		super(targetNamespace);
	}
}
