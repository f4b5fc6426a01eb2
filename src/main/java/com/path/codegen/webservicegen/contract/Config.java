package com.path.codegen.webservicegen.contract;

import java.util.List;

/**
 * This class is an wrapper class will store the values from Config sheet of the sheet
 *
 */
public class Config {

	/**
	 * Both lists are null until set. Getters return the stored list itself, so changes made
	 * through it alter this Config.
	 */
	private List<ConfigRow> configRows;
	private List<CommonHeadersConfig> commonHeaderConfigs;

	public List<ConfigRow> getConfigRows() {
		return configRows;
	}

	public void setConfigRows(List<ConfigRow> configRows) {
		this.configRows = configRows;
	}

	public List<CommonHeadersConfig> getCommonHeaderConfigs() {
		return commonHeaderConfigs;
	}

	public void setCommonHeaderConfigs(List<CommonHeadersConfig> commonHeaderConfigs) {
		this.commonHeaderConfigs = commonHeaderConfigs;
	}
}
