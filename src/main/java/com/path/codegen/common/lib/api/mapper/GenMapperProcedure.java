/*
 * Holds a stored procedure's name, its statement type as free text and its parameter list.
 * GenMapperSelect points to it through its procedure field.
 */
package com.path.codegen.common.lib.api.mapper;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

/**
 * A stored procedure named in the contract's config sheet, its statement type and its
 * parameters.
 */
public class GenMapperProcedure extends BaseGen {

	private String procedureName;
	private String type;
	/**
	 * The list is stored as passed, with its order and any null. Neither the getter nor the setter
	 * copies it or checks it.
	 */
	private List<GenMapperProcedureParams> procedureParamsList;

	public String getProcedureName() {
		return procedureName;
	}

	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<GenMapperProcedureParams> getProcedureParamsList() {
		return procedureParamsList;
	}

	public void setProcedureParamsList(List<GenMapperProcedureParams> procedureParamsList) {
		this.procedureParamsList = procedureParamsList;
	}
}
