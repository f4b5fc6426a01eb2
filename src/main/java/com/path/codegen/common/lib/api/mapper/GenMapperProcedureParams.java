package com.path.codegen.common.lib.api.mapper;

import com.path.codegen.common.lib.api.base.BaseGen;

/**
 * One bound parameter of a procedure call: the field it reads or writes, its mode (IN or OUT)
 * and its JDBC type.
 */
public class GenMapperProcedureParams extends BaseGen {

	private String paramName;
	private String paramMode;
	private String jdbcType;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamMode() {
		return paramMode;
	}

	public void setParamMode(String paramMode) {
		this.paramMode = paramMode;
	}

	public String getJdbcType() {
		return jdbcType;
	}

	public void setJdbcType(String jdbcType) {
		this.jdbcType = jdbcType;
	}
}
