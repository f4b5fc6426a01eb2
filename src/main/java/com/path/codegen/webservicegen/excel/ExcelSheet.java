/*
 * Holds one operation sheet read by ExcelReader: its name and its parameter rows, each of which
 * refers back to it as parent.
 */
package com.path.codegen.webservicegen.excel;

import com.path.codegen.common.lib.api.base.BaseGen;

import java.util.List;

public class ExcelSheet extends BaseGen {
	private String sheetName;
	private List<ExcelSheetRow> sheetRows;

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public List<ExcelSheetRow> getSheetRows() {
		return sheetRows;
	}

	public void setSheetRows(List<ExcelSheetRow> sheetRows) {
		this.sheetRows = sheetRows;
	}

	/**
	 * Returns null if BaseGen.print throws, after printing the stack trace.
	 */
	@Override
	public String toString() {
		try {
			return super.print(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
