/*
 * Wraps a map with arbitrary object keys and values as its only state.
 */
package com.path.codegen.common.lib.api;

import java.util.Map;

public class GenJaxwsProperties {

	private Map<Object, Object> properties;
	
}
