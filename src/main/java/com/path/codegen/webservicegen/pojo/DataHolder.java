/*
 * Mutable bag pairing a Config, an ExcelFile and a location string. Nothing here checks or derives
 * values, so each getter returns whatever its setter last stored, or null on a fresh object from
 * newInstance.
 */
package com.path.codegen.webservicegen.pojo;

import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.excel.ExcelFile;

public class DataHolder {

	private Config configs;
	private ExcelFile excelFile;
	private String odeServiceLocation;
	
	public Config getConfigs() {
		return configs;
	}

	public void setConfigs(Config config) {
		this.configs = config;
	}

	public static DataHolder newInstance(){
		return new DataHolder();
	}

	public ExcelFile getExcelFile() {
		return excelFile;
	}

	public void setExcelFile(ExcelFile excelFile) {
		this.excelFile = excelFile;
	}

	public String getOdeServiceLocation() {
		return odeServiceLocation;
	}

	public void setOdeServiceLocation(String odeServiceLocation) {
		this.odeServiceLocation = odeServiceLocation;
	}
	
	

	
}
