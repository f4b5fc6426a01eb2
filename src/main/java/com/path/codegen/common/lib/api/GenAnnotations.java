/*
 * Holds an annotation's name and its parameter strings. The setter keeps the caller's list itself,
 * so later changes to that list show here.
 */
package com.path.codegen.common.lib.api;

import java.util.List;

public class GenAnnotations {

	private String annotationName;

	private List<String> annotationParam;

	public String getAnnotationName() {
		return annotationName;
	}

	public void setAnnotationName(String annotationName) {
		this.annotationName = annotationName;
	}

	public List<String> getAnnotationParam() {
		return annotationParam;
	}

	public void setAnnotationParam(List<String> annotationParam) {
		this.annotationParam = annotationParam;
	}
	
}
