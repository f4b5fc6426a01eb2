/*
 * Holds one method of a generated class as plain values. GenJavaClass.returnObjectMap copies them
 * into a map for the template. That copy turns a null parameter map or throws list into an empty
 * one and leaves the content out when it is null.
 */
package com.path.codegen.common.lib.base;

import java.util.List;
import java.util.Map;

/**
 * One method of a generated class. The content is the body's single statement, written without
 * its closing semicolon; parameters map each name to its type, in the map's order.
 */
public class GenClassOperation {

	private String accessModifier;
	/**
	 * Its getter is getIsStatic, not isStatic. returnObjectMap copies its value under the key
	 * isStatic, and it is false unless set.
	 */
	private boolean isStatic;
	private String operationReturnType;
	private String operationName;
	/**
	 * Being keyed by parameter name, two parameters can never share a name. The template sees the
	 * map's own iteration order: a LinkedHashMap keeps the order of its put calls, while a HashMap
	 * does not.
	 */
	private Map<String, String> operationInputParamsAndType;
	private List<String> throwsExceptions;
	private String operationContent;

	public String getAccessModifier() {
		return accessModifier;
	}

	public void setAccessModifier(String accessModifier) {
		this.accessModifier = accessModifier;
	}

	public boolean getIsStatic() {
		return isStatic;
	}

	public void setIsStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public String getOperationReturnType() {
		return operationReturnType;
	}

	public void setOperationReturnType(String operationReturnType) {
		this.operationReturnType = operationReturnType;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public Map<String, String> getOperationInputParamsAndType() {
		return operationInputParamsAndType;
	}

	public void setOperationInputParamsAndType(Map<String, String> operationInputParamsAndType) {
		this.operationInputParamsAndType = operationInputParamsAndType;
	}

	public List<String> getThrowsExceptions() {
		return throwsExceptions;
	}

	public void setThrowsExceptions(List<String> throwsExceptions) {
		this.throwsExceptions = throwsExceptions;
	}

	public String getOperationContent() {
		return operationContent;
	}

	public void setOperationContent(String operationContent) {
		this.operationContent = operationContent;
	}
}
