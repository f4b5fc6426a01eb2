/*
 * Holds one mapper's name, its package and its list of select statements, each a GenMapperSelect
 * that carries its own procedure. Every value is stored and returned exactly as given, with no
 * checks.
 */
package com.path.codegen.common.lib.api.mapper;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

/**
 * A procedure mapper file: its name, its package and one select statement per operation.
 */
public class GenMapper extends BaseGen {

	private String mapperName;
	private String mapperPackageName;
	/**
	 * This stays null until setGenMapperSelect is called. The list is kept by reference, so later
	 * changes to the caller's list show through the getter.
	 */
	private List<GenMapperSelect> genMapperSelect;

	public static GenMapper newInstance() {
		return new GenMapper();
	}

	public String getMapperName() {
		return mapperName;
	}

	public void setMapperName(String mapperName) {
		this.mapperName = mapperName;
	}

	public String getMapperPackageName() {
		return mapperPackageName;
	}

	public void setMapperPackageName(String mapperPackageName) {
		this.mapperPackageName = mapperPackageName;
	}

	public List<GenMapperSelect> getGenMapperSelect() {
		return genMapperSelect;
	}

	public void setGenMapperSelect(List<GenMapperSelect> genMapperSelect) {
		this.genMapperSelect = genMapperSelect;
	}
}
