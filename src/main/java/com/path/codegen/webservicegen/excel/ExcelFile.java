package com.path.codegen.webservicegen.excel;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

/**
 * The contract's operation sheets, read from a workbook or built by a parser or a caller.
 */
public class ExcelFile extends BaseGen {

	private List<ExcelSheet> excelSheets;

	public List<ExcelSheet> getExcelSheets() {
		return excelSheets;
	}

	public void setExcelSheets(List<ExcelSheet> excelSheets) {
		this.excelSheets = excelSheets;
	}
}
