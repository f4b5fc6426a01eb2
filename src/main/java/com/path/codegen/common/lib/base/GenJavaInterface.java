package com.path.codegen.common.lib.base;

import java.util.List;

/**
 * A generated interface: its name, package and the method declarations, each as written.
 */
public class GenJavaInterface {

	private String name;
	private String packageName;
	private List<String> genClassOperations;

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setGenClassOperations(List<String> genClassOperations) {
		this.genClassOperations = genClassOperations;
	}
}
