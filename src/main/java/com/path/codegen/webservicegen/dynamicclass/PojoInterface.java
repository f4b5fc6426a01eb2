/*
 * Overrides clone as a public method that simply returns the GenJavaInterface superclass clone.
 */
package com.path.codegen.webservicegen.dynamicclass;

import com.path.codegen.common.lib.base.GenJavaInterface;

public class PojoInterface extends GenJavaInterface {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
