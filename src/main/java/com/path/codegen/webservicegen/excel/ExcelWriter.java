/*
 * Writes the contract out as an .xlsx workbook in the layout that ExcelReader reads.
 * generateContractExcel first builds a "config" sheet with a bold header and one row per
 * ConfigRow, then one sheet per ExcelSheet with a parameter header and its rows. Last, it goes
 * back over the config rows and links each service name to the sheet of the same name. That link's
 * label is what ExcelReader takes as the linked sheet, so the target sheets must exist before the
 * links are made.
 */
package com.path.codegen.webservicegen.excel;

import com.path.codegen.webservicegen.contract.Config;
import com.path.codegen.webservicegen.contract.ConfigRow;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.common.usermodel.Hyperlink;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelWriter {

	/**
	 * Output file for the workbook; FileOutputStream replaces its contents on each run.
	 */
	private static final String FILE_NAME = "F://imal_modules//WebService_Code_Generator//GeneratedContract.xlsx";

	/**
	 * Returns nothing and declares no checked exception: an I/O failure is printed and swallowed,
	 * and "Done" is printed either way.
	 */
	public void generateContractExcel(Config configs, ExcelFile excelFile) {

		XSSFWorkbook workbook = new XSSFWorkbook();

		CreationHelper createHelper = workbook.getCreationHelper();
		XSSFHyperlink fileLink = (XSSFHyperlink) createHelper
				.createHyperlink(Hyperlink.LINK_DOCUMENT);

		int rowNum = 1;

				
		List<ExcelSheet> excelSheets = excelFile.getExcelSheets();
		XSSFSheet sheet = null;
		Row row = null;
		Cell cell = null;

		List<ConfigRow> configRows = configs.getConfigRows();

		// One bold 11-point Arial style is shared by every header cell of every sheet; data cells
		// keep the default style.
		XSSFCellStyle style = workbook.createCellStyle();
		XSSFFont font = workbook.createFont();
		font.setFontName("Arial");
		font.setFontHeightInPoints((short) 11);
		font.setBold(true);
		style.setFont(font);
		

		// we will add reference config sheet as first sheet.
		sheet = workbook.createSheet("config");
		
						// let's create the first row
						row = sheet.createRow(0);
						// Row 0 holds the titles of columns 0 to 7, the columns that
						// ExcelReader.getConfigFromExcel maps; rowNum starts at 1, so data follows
						// directly below.
						cell = row.createCell(0);
						cell.setCellValue("Service name");
						cell.setCellStyle(style);
						cell = row.createCell(1);
						cell.setCellValue("AppName");
						cell.setCellStyle(style);
						cell = row.createCell(2);
						cell.setCellValue("BusinessArea");
						cell.setCellStyle(style);
						cell = row.createCell(3);
						cell.setCellValue("BusinessDomain");
						cell.setCellStyle(style);
						cell = row.createCell(4);
						cell.setCellValue("serviceDomain");
						cell.setCellStyle(style);
						cell = row.createCell(5);
						cell.setCellValue("version");
						cell.setCellStyle(style);
						cell = row.createCell(6);
						cell.setCellValue("serviceID");
						cell.setCellStyle(style);
						cell = row.createCell(7);
						cell.setCellValue("operationName");
						cell.setCellStyle(style);					
						
				
		for (ConfigRow configRow : configRows) {
			row = sheet.createRow(rowNum++);

			cell = row.createCell(0);
			cell.setCellValue(configRow.getServiceName());

			cell = row.createCell(1);
			cell.setCellValue(configRow.getAppName());
			
			cell = row.createCell(2);
			cell.setCellValue(configRow.getBusinessArea());

			cell = row.createCell(3);
			cell.setCellValue(configRow.getBusinessDomain());

			cell = row.createCell(4);
			cell.setCellValue(configRow.getServiceDomain());
			
			cell = row.createCell(5);
			cell.setCellValue(configRow.getVersion());

			cell = row.createCell(6);
			cell.setCellValue(configRow.getServiceId());
			
			
			cell = row.createCell(7);
			cell.setCellValue(configRow.getOperationName());
		}

		// Sheet names must be distinct and must not be "config", because POI refuses to create a
		// second sheet with a name that already exists.
		for (ExcelSheet excelSheet : excelSheets) {

			sheet = workbook.createSheet(excelSheet.getSheetName());

			// let's create the first row
			row = sheet.createRow(0);

			cell = row.createCell(0);
			cell.setCellValue("Parameter name");
			cell.setCellStyle(style);
			cell = row.createCell(1);
			cell.setCellValue("Description");
			cell.setCellStyle(style);
			cell = row.createCell(2);
			cell.setCellValue("Type");
			cell.setCellStyle(style);
			cell = row.createCell(3);
			cell.setCellValue("Mandatory");
			cell.setCellStyle(style);
			cell = row.createCell(4);
			cell.setCellValue("In/Out");
			cell.setCellStyle(style);
			cell = row.createCell(5);
			cell.setCellValue("Default Value");
			cell.setCellStyle(style);
			cell = row.createCell(6);
			cell.setCellValue("Mapping Fields");
			cell.setCellStyle(style);

			// Each parameter sheet restarts at row 1, below its own header; only the seven columns
			// up to Mapping Fields are written.
			rowNum = 1;

			for (ExcelSheetRow excelRow : excelSheet.getSheetRows()) {
				row = sheet.createRow(rowNum++);

				cell = row.createCell(0);
				cell.setCellValue(excelRow.getParamName());

				cell = row.createCell(1);
				cell.setCellValue(excelRow.getDescription());

				cell = row.createCell(2);
				cell.setCellValue(excelRow.getType());

				cell = row.createCell(3);
				cell.setCellValue(excelRow.getMandatory());

				cell = row.createCell(4);
				cell.setCellValue(excelRow.getInOut());

				cell = row.createCell(5);
				cell.setCellValue(excelRow.getDefaultValue());

				cell = row.createCell(6);
				cell.setCellValue(excelRow.getMappingField());

			}

		}
		
		try
		{

            String sheetName = null;
            // Sheet 0 is the config sheet built above, so its physical row count is one header
            // plus one row per ConfigRow; with three config rows the loop runs for i = 1 to 3.
            Sheet sheetReference = workbook.getSheetAt(0);
            int totalRowNum = sheetReference.getPhysicalNumberOfRows();
            Iterator<Row> rowIterator = sheetReference.iterator();
            Iterator<Cell> cellIterator = null;

            Row rowRef = rowIterator.next();

            String sheetLocation = null;

            for (int i = 1; i < totalRowNum; i++)
            {

                rowRef = rowIterator.next();

                // Each service name must match the name of a sheet created above; otherwise
                // getSheet returns null and the next line throws a NullPointerException, which
                // neither catch block handles.
                sheetName = rowRef.getCell(0).toString(); // sheet name taken from
                                                            // column 0 of the
                                                            // current row
                XSSFSheet linkedSheet = workbook.getSheet(sheetName);
                PackagePart part = linkedSheet.getPackagePart();

                // The quotes keep a sheet name with spaces valid in the reference, as in "'get
                // Account'!A1".
                sheetLocation = "'" + sheetName + "'!A1";
                //Location of link to page
                cellIterator = rowRef.cellIterator();
                // Each row gets its own link, since a cell keeps the link object it is given. The
                // link targets the first cell of that sheet, such as "'getAccount'!A1", and its
                // label names the sheet, as ExcelReader reads it.
                fileLink = (XSSFHyperlink) createHelper.createHyperlink(Hyperlink.LINK_DOCUMENT);
                fileLink.setAddress(sheetLocation); //link target is the first cell of the linked sheet
                fileLink.setLabel(sheetName);

                fileLink.setLocation(sheetLocation);

                while (cellIterator.hasNext())
                {
                	 Cell linkCell = cellIterator.next();
                	 // Only column 0 gets the link; the loop stops there and leaves the other
                	 // cells untouched.
                	 if(linkCell.getColumnIndex()==0)
                	 {
                		 linkCell.setHyperlink(fileLink);
                		 break;
                	 }
                }       
            }	
					
			// The workbook is written only after every link has been set; a failure to open or
			// write the file goes to the catch blocks below.
			FileOutputStream outputStream = new FileOutputStream(FILE_NAME);
			workbook.write(outputStream);
			outputStream.close();
			workbook.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		System.out.println("Done");
	}

}
