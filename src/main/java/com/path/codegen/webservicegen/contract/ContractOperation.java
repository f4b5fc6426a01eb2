/*
 * Models one contract operation and keeps its request and response class names in step with the
 * operation name. Setting the name passes it to the parent class and then derives both names
 * through ContractCommon. A later explicit call to setOperationRequestName or
 * setOperationResposneName overrides them until the name is set again.
 */
package com.path.codegen.webservicegen.contract;

import com.path.codegen.common.lib.base.GenClassOperation;

import java.util.List;

public class ContractOperation  extends GenClassOperation implements Cloneable{

	private String operationRequestName;
	private String operationResposneName;
	private Object configRow;
	private Object genMapperProcedure;
	private Object parent; 
	private List<ContractOperationModifierClass> modifierClasses;
	
	/**
	 * Field-by-field copy, so the clone shares modifierClasses and the Object-typed references.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * For BPEL input both names come from Contract's operation table, so the operation must be
	 * registered there first.
	 */
	public void generateClassName(String operationName){
		this.operationRequestName =  ContractCommon.returnRequestClassName(operationName);
		this.operationResposneName=  ContractCommon.returnResponseClassName(operationName);
	}
	public void setOperationName(String operationName) {
		super.setOperationName(operationName);
		this.generateClassName(operationName);
	}
	
	public String getOperationRequestName() {
		return operationRequestName;
	}
	public void setOperationRequestName(String operationRequestName) {
		this.operationRequestName = operationRequestName;
	}
	public String getOperationResposneName() {
		return operationResposneName;
	}
	public void setOperationResposneName(String operationResposneName) {
		this.operationResposneName = operationResposneName;
	}

	public List<ContractOperationModifierClass> getModifierClasses() {
		return modifierClasses;
	}

	public void setModifierClasses(
			List<ContractOperationModifierClass> modifierClasses) {
		this.modifierClasses = modifierClasses;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public Object getConfigRow() {
		return configRow;
	}

	public void setConfigRow(Object configRow) {
		this.configRow = configRow;
	}

	public Object getGenMapperProcedure() {
		return genMapperProcedure;
	}

	public void setGenMapperProcedure(Object genMapperProcedure) {
		this.genMapperProcedure = genMapperProcedure;
	}
}
