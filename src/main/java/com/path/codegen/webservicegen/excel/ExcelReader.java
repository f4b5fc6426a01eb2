/*
 * Reads the generator's Excel workbooks with Apache POI and turns their rows into contract
 * objects. getConfigFromExcel reads the first sheet into one ConfigRow per operation.
 * getCommonHeadersConfigFromExcel reads the first sheet of the common-header workbook into
 * CommonHeadersConfig entries. loadExcelSheets reads every later sheet through loadExcelSheet into
 * ExcelSheet objects whose rows describe parameters. Every reader skips the first row of a sheet
 * as a header and maps cells by column index; the two config readers reject numbers in text
 * columns, while loadExcelSheet turns them into text. loadExcelSheets also stores its sheets by
 * name in the static map returned by getCommonHeadersMap.
 */
package com.path.codegen.webservicegen.excel;

import com.path.codegen.common.lib.api.mapper.GenMapperProcedure;
import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.CommonHeadersConfig;
import com.path.codegen.webservicegen.contract.ConfigRow;
import com.path.codegen.webservicegen.generators.FileGenerator;
import com.path.codegen.webservicegen.util.ConfigProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.common.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelReader {
	/**
	 * Maps each sheet name from the last loadExcelSheets call to its ExcelSheet; it stays null
	 * until that method has run and is replaced whole on each call.
	 */
	private static Map<String, Object> commonHeadersMap;

	public static ConfigProperties configProperties;

	/**
	 * Returns one ConfigRow per kept data row, in sheet order. The loop runs
	 * getPhysicalNumberOfRows() - 1 times and pulls one row per pass, because the header taken
	 * below is the remaining physical row; rows absent from the file are neither counted nor
	 * visited.
	 */
	public static List<ConfigRow> getConfigFromExcel(String filePath)
			throws IOException, GeneratorException {

		ConfigRow configRow = null;
		List<ConfigRow> configRows = new ArrayList<>();
		FileInputStream fis = null;

		fis = new FileInputStream(filePath);

		Workbook workbook = new XSSFWorkbook(fis);
		Sheet sheet = workbook.getSheetAt(0);
		Iterator<Row> rowIterator = sheet.iterator();
		int totalRowNum = sheet.getPhysicalNumberOfRows();
		// Consumes the header row so that the loop starts at data; a sheet with no rows at all
		// makes this next() throw NoSuchElementException.
		Row row = rowIterator.next();

		Iterator<Cell> cellIterator = null;
		Hyperlink hyperLink = null;
		for (int i = 1; i < totalRowNum; i++) {

			// Set by any string or numeric cell, so a row holding only blank or formula cells is
			// not added to the result.
			boolean hasCells = false;

			row = rowIterator.next();
			cellIterator = row.cellIterator();
			configRow = new ConfigRow();
			String linkedSheet = null;

			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();

				// Only STRING and NUMERIC cells are handled; a cell of any other type is passed
				// over without effect.
				if (Cell.CELL_TYPE_STRING == cell.getCellType()) {
					hasCells = true;
					if (cell.getColumnIndex() == 0) {

						configRow.setServiceName(cell.getStringCellValue()
								.trim());
						// Column 0 must carry a hyperlink; its label, not its target, becomes the
						// modifier class, and ExcelWriter sets that label to the name of the
						// linked sheet.
						hyperLink = cell.getHyperlink();
						if (hyperLink == null) {
							throw new GeneratorException(
									"Operation reference sheet link in config is undefined");
						}
						if (hyperLink != null) {
							linkedSheet = hyperLink.getLabel();
							configRow
									.setModifierClass(linkedSheet
											.trim());

						}

					} else if (cell.getColumnIndex() == 1) {
						configRow.setAppName(cell.getStringCellValue().trim());
					} else if (cell.getColumnIndex() == 2) {
						configRow.setBusinessArea(cell.getStringCellValue()
								.trim());
					} else if (cell.getColumnIndex() == 3) {
						configRow.setBusinessDomain(cell.getStringCellValue()
								.trim());
					} else if (cell.getColumnIndex() == 4) {
						configRow.setServiceDomain(cell.getStringCellValue()
								.trim());
					} else if (cell.getColumnIndex() == 5) {
						configRow.setVersion(cell.getStringCellValue().trim());

					} else if (cell.getColumnIndex() == 6) {
						configRow.setServiceId(cell.getStringCellValue()
								.trim());

					} else if (cell.getColumnIndex() == 7) {
						configRow
								.setOperationName(cell.getStringCellValue()
										.trim());

					} else if (ConfigProperties.projectType
							.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)
							&& cell.getColumnIndex() == 8) {
						// Column 8 holds a stored-procedure name only for the critical project
						// type; it is wrapped in a GenMapperProcedure and attached to the row.
						GenMapperProcedure genMapper = new GenMapperProcedure();
						genMapper.setProcedureName(cell.getStringCellValue()
								.trim());

						// the procedure type cell, where there is one, is skipped; the type is always "S"
						if (cellIterator.hasNext()) {
							// This consumes whatever cell comes next, so if column 9 is absent the
							// next filled cell of a later column is the one passed over.
							cell = cellIterator.next();
						}

						genMapper.setType("S");
						configRow.setGenMapper(genMapper);

					} else if (ConfigProperties.projectType
							.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)) {

						if (cell.getColumnIndex() == 1) {

						}

					}

				}

				else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
					hasCells = true;
					// Columns 0 to 4 and column 7 must be text; a number in any of them aborts the
					// whole read with a GeneratorException instead of skipping the row.
					if (cell.getColumnIndex() == 0) {
						throw new GeneratorException(
								"Service Name cannot be numeric");

					} else if (cell.getColumnIndex() == 1) {
						throw new GeneratorException(
								"ApplicationName cannot be numeric");
					} else if (cell.getColumnIndex() == 2) {
						throw new GeneratorException(
								"Business Area cannot be numeric");
					} else if (cell.getColumnIndex() == 3) {
						throw new GeneratorException(
								"Business Domain cannot be numeric");
					} else if (cell.getColumnIndex() == 4) {
						throw new GeneratorException(
								"Service Domain cannot be numeric");
					} else if (cell.getColumnIndex() == 5) {
						// Version keeps Java's double text, so a cell holding 2 becomes "2.0".
						configRow.setVersion(String.valueOf(cell
								.getNumericCellValue()));

					} else if (cell.getColumnIndex() == 6) {
						// Service id is rounded to a whole number first, so 1234.0 becomes "1234"
						// and 12.6 becomes "13".
						configRow.setServiceId(String.valueOf(Math.round(cell
								.getNumericCellValue())));

					} else if (cell.getColumnIndex() == 7) {
						throw new GeneratorException(
								"Operation Name cannot be numeric");
					} else if (ConfigProperties.projectType
							.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)
							&& cell.getColumnIndex() == 8) {
						throw new GeneratorException(
								"Procedure Name cannot be numeric");

					} else if (ConfigProperties.projectType
							.equals(GeneratorConstants.PROJECT_TYPE_CRITICAL_PROJECT)
							&& cell.getColumnIndex() == 9) {
						throw new GeneratorException(
								"Procedure type cannot be numeric");
					}

				}

			}
			if (configRow != null && hasCells) {
				configRows.add(configRow);
			}

		}

		fis.close();

		return configRows;

	}

	/**
	 * Unlike getConfigFromExcel, every data row is kept, even one with no cells. Each kept row
	 * also gets its package name from the COMMON_HEADER_PACKAGE application property.
	 */
	public static List<CommonHeadersConfig> getCommonHeadersConfigFromExcel(
			String filePath) throws IOException, GeneratorException, URISyntaxException {

		CommonHeadersConfig commonHeadersConfig = null;
		List<CommonHeadersConfig> commonHeaderLst = new ArrayList<CommonHeadersConfig>();
		InputStream fis = null;

		// In middleware mode the workbook is read from
		// GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION through FileGenerator, and filePath is
		// not used.
		if (ConfigProperties.isMiddleWare) {
			fis = FileGenerator.newInstance().returnInputStream(GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION);
		} else {
			fis = new FileInputStream(filePath);
		}

		Workbook workbook = new XSSFWorkbook(fis);
		Sheet sheet = workbook.getSheetAt(0);
		int totalRowNum = sheet.getPhysicalNumberOfRows();
		Iterator<Row> rowIterator = sheet.iterator();
		Row row = rowIterator.next();
		Hyperlink hyperLink = null;

		for (int i = 1; i < totalRowNum; i++) {
			commonHeadersConfig = new CommonHeadersConfig();
			row = rowIterator.next();
			Iterator<Cell> cellIterator = row.cellIterator();

			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();

				if (Cell.CELL_TYPE_STRING == cell.getCellType()) {
					if (cell.getColumnIndex() == 0) {
						commonHeadersConfig.setFileName(cell.getStringCellValue().trim());
						hyperLink = cell.getHyperlink();

						// A class name in column 0 without a hyperlink aborts the whole read; the
						// link's label becomes the reference sheet.
						if (hyperLink != null) {
							commonHeadersConfig.setReferenceSheet(hyperLink.getLabel().toString());
						} else {
							throw new GeneratorException(
									"Make sure that the class names in config sheet are properly linked");
						}

					} else if (cell.getColumnIndex() == 1) {
						commonHeadersConfig.setClassAccessModifier(cell.getStringCellValue().trim());
					} else if (cell.getColumnIndex() == 2) {
						commonHeadersConfig.setExtension(cell.getStringCellValue().trim());
					}

				}

				else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {

					if (cell.getColumnIndex() == 0) {
						throw new GeneratorException("Class Name cannot be numeric");

					} else if (cell.getColumnIndex() == 1) {
						throw new GeneratorException("Class Access modifier cannot be numeric");
					} else if (cell.getColumnIndex() == 2) {
						throw new GeneratorException("Extension cannot be numeric");
					}

				}

			}

			if (commonHeadersConfig != null) {

				// Concatenating with "" turns the stored value into a String, and a null value
				// gives the text "null".
				commonHeadersConfig.setPackageName(ConfigProperties.getAppPropertiesMap().get("COMMON_HEADER_PACKAGE") + "");

				commonHeaderLst.add(commonHeadersConfig);
			}

		}

		fis.close();

		return commonHeaderLst;

	}

	/**
	 * Reads the sheet at index as parameter rows, skipping its header row, and sets parent on each
	 * row it keeps. It loops on hasNext() rather than on a row count. The path equal to
	 * COMMON_HEADER_EXCEL_LOCATION is opened through FileGenerator; any other path is opened as a
	 * file.
	 */
	public static List<ExcelSheetRow> loadExcelSheet(String filePath,
			int index, Object parent) throws IOException {
		ExcelSheetRow excelSheetRow = null;
		List<ExcelSheetRow> excelSheetRows = new ArrayList<>();
		InputStream fis = null;

		if (filePath.equals(GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION)) {
			fis = FileGenerator.newInstance().returnInputStream(filePath);
		} else {
			fis = new FileInputStream(filePath);
		}

		Workbook workbook = new XSSFWorkbook(fis);
		Sheet sheet = workbook.getSheetAt(index);
		Iterator<Row> rowIterator = sheet.iterator();
		Row row = rowIterator.next();
		while (rowIterator.hasNext()) {

			// Only string cells set this, so a row whose cells are all numeric is dropped even
			// though its values are read.
			boolean hasCells = false;

			excelSheetRow = new ExcelSheetRow();
			row = rowIterator.next();
			Iterator<Cell> cellIterator = row.cellIterator();

			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();

				if (Cell.CELL_TYPE_STRING == cell.getCellType()) {
					hasCells = true;

					if (cell.getColumnIndex() == 0) {
						excelSheetRow.setParamName(cell.getStringCellValue());
					} else if (cell.getColumnIndex() == 1) {
						excelSheetRow.setDescription(cell.getStringCellValue());
					} else if (cell.getColumnIndex() == 2) {
						excelSheetRow.setType(cell.getStringCellValue());
					} else if (cell.getColumnIndex() == 3) {
						// Only mandatory and in/out are trimmed; name, description, type and the
						// later columns keep any surrounding spaces.
						excelSheetRow.setMandatory(cell.getStringCellValue()
								.trim());
					}

					else if ((cell.getColumnIndex() == 4)
							&& (cell.getStringCellValue() != null)) {

						excelSheetRow.setInOut(cell.getStringCellValue()
								.trim());

					}

					else if (cell.getColumnIndex() == 4) {
						excelSheetRow.setInOut(cell.getStringCellValue());
					}

					else if (cell.getColumnIndex() == 5) {
						String cellVal = cell.getStringCellValue();

						String arrStr[] = null;
						if (cellVal != null) {
							// The split is on line feeds only: "A\nB\nC" gives the enum values A,
							// B and C, "5" gives one element and becomes the default, and "A\r\nB"
							// leaves a trailing carriage return on "A".
							arrStr = cellVal.split("\n");
						}

						// a multi-line cell holds enum values, a single line the default value
						List<String> enumVal = new ArrayList();
						if (arrStr != null && arrStr.length > 1) {
							for (String s : arrStr) {
								enumVal.add(s);
							}

							excelSheetRow.setEnumValue(enumVal);
						}

						else {
							excelSheetRow.setDefaultValue(cell
									.getStringCellValue());
						}

					} else if (cell.getColumnIndex() == 6) {
						excelSheetRow.setMappingField(cell
								.getStringCellValue());
					}

					else if (cell.getColumnIndex() == 7) {

						String cellVal = cell.getStringCellValue();

						if (cellVal != null) {
							excelSheetRow.setNillable(cell.getStringCellValue());

						}
					}

				}

				else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {

					if (cell.getColumnIndex() == 0) {
						// Numbers in text columns keep Java's double text, so a parameter name
						// typed as 7 becomes "7.0".
						excelSheetRow.setParamName(String.valueOf(cell
								.getNumericCellValue()));
					} else if (cell.getColumnIndex() == 1) {
						excelSheetRow.setDescription(String.valueOf(cell
								.getNumericCellValue()));
					} else if (cell.getColumnIndex() == 2) {
						excelSheetRow.setType(String.valueOf(cell
								.getNumericCellValue()));
					} else if (cell.getColumnIndex() == 3) {
						excelSheetRow.setMandatory(String.valueOf(cell
								.getNumericCellValue()).trim());
					}

					else if (cell.getColumnIndex() == 4) {
						excelSheetRow.setInOut(String.valueOf(cell
								.getNumericCellValue()));
					} else if (cell.getColumnIndex() == 5) {
						String cellVal = String
								.valueOf(cell.getNumericCellValue());

						String arrStr[] = null;
						if (cellVal != null) {
							arrStr = cellVal.split("\n");
						}

						List<String> enumVal = new ArrayList<String>();
						if (arrStr != null && arrStr.length > 1) {
							for (String s : arrStr) {
								enumVal.add(s);
							}
							excelSheetRow.setEnumValue(enumVal);

						}

						else {

							// drop the ".0" suffix for whole numbers of non-decimal types
							if (cellVal.endsWith(".0")
									&& !excelSheetRow.getType()
											.equalsIgnoreCase("float")
									&& !excelSheetRow.getType()
											.equalsIgnoreCase("double")) {
								// Uses the type already read from column 2 of the same row, so
								// that column must be present. With type int, 5.0 becomes "5";
								// with float or double it stays "5.0"; a value such as 2.5 is
								// never cut.
								cellVal = cellVal.substring(0, cellVal.length() - 2);

							}

							excelSheetRow.setDefaultValue(cellVal);
						}

					} else if (cell.getColumnIndex() == 6) {
						excelSheetRow.setMappingField(String.valueOf(cell
								.getNumericCellValue()));
					}

					else if (cell.getColumnIndex() == 7) {
						String cellVal = String.valueOf(cell
								.getNumericCellValue());

						if (cellVal.endsWith(".0")
								&& !excelSheetRow.getType().equalsIgnoreCase(
										"float")
								&& !excelSheetRow.getType().equalsIgnoreCase(
										"double")) {
							// Same ".0" rule as the default value: a nillable cell holding 1 in a
							// row of type string becomes "1".
							cellVal = cellVal.substring(0, cellVal.length() - 2);
						}

						excelSheetRow.setNillable(cellVal);
					}

				}

			}
			// Each kept row refers back to the caller's parent object, which loadExcelSheets
			// passes as the ExcelSheet that will hold these rows.
			if (excelSheetRow != null && hasCells) {
				excelSheetRow.setParent(parent);
				excelSheetRows.add(excelSheetRow);
			}

		}

		fis.close();

		return excelSheetRows;
	}

	/**
	 * Reads every sheet after the first into an ExcelSheet, in workbook order. The workbook opened
	 * here only supplies the sheet count and names. Each sheet's rows come from loadExcelSheet,
	 * which opens the same path again, so a workbook of four sheets is opened four times: once
	 * here and once for each of sheets 1 to 3.
	 */
	public static List<ExcelSheet> loadExcelSheets(String filePath)
			throws IOException {
		Map<String, Object> sheetsMap = new HashMap<>();
		List<ExcelSheet> lstSheets = new ArrayList<>();
		List<ExcelSheetRow> lstRows = null;
		ExcelSheet excelSheet = null;
		String sheetName = null;
		InputStream fis = null;

		if (filePath.equals(GeneratorConstants.COMMON_HEADER_EXCEL_LOCATION)) {
			fis = FileGenerator.newInstance().returnInputStream(filePath);
		} else {
			fis = new FileInputStream(filePath);
		}

		Workbook workbook = new XSSFWorkbook(fis);
		int numberOfSheets = workbook.getNumberOfSheets();

		// sheet 0 is the config sheet, the others describe the operations
		for (int i = 1; i < numberOfSheets; i++) {
			excelSheet = new ExcelSheet();
			sheetName = workbook.getSheetName(i);
			// The ExcelSheet is passed before its name and rows are set; the rows keep only the
			// reference, so they see the values set afterwards.
			lstRows = loadExcelSheet(filePath, i, excelSheet);
			excelSheet.setSheetName(sheetName);
			excelSheet.setSheetRows(lstRows);
			sheetsMap.put(sheetName, excelSheet);
			lstSheets.add(excelSheet);
		}
		workbook.close();
		fis.close();
		// Replaces the map from any earlier call, so getCommonHeadersMap reflects only the
		// workbook loaded most recently.
		setCommonHeadersMap(sheetsMap);
		return lstSheets;
	}

	public static Map<String, Object> getCommonHeadersMap() {

		return commonHeadersMap;
	}

	public static void setCommonHeadersMap(Map<String, Object> commonHeaders) {

		commonHeadersMap = commonHeaders;

	}

}
