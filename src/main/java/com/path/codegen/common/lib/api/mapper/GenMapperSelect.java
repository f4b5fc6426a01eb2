package com.path.codegen.common.lib.api.mapper;

import com.path.codegen.common.lib.api.base.BaseGen;

/**
 * One select statement of a mapper: its id (the operation), the class of its parameter object,
 * the statement type and the procedure it calls.
 */
public class GenMapperSelect extends BaseGen {

	private String id;
	private String parameterType;
	private String statementType;
	private GenMapperProcedure procedure;

	public static GenMapperSelect newInstance() {
		return new GenMapperSelect();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public String getStatementType() {
		return statementType;
	}

	public void setStatementType(String statementType) {
		this.statementType = statementType;
	}

	public GenMapperProcedure getProcedure() {
		return procedure;
	}

	public void setProcedure(GenMapperProcedure procedure) {
		this.procedure = procedure;
	}
}
