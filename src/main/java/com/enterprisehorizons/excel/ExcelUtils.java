/*
 * Opens a workbook with POI's WorkbookFactory, which accepts either format, and turns its sheets
 * into jagged Object arrays through readSheet and readCell. The overloads that take a String path
 * open a FileInputStream and pass it to the stream overloads. Each IOException is rethrown wrapped
 * in EHRuntimeException, and try-with-resources closes the workbook and the stream on both the
 * normal and the failing path.
 */
package com.enterprisehorizons.excel;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads .xls and .xlsx workbooks into arrays of cell values: Double, java.util.Date, String,
 * Boolean, or null for a blank cell.
 */
public class ExcelUtils {

	/**
	 * Returns the first sheet, one array per row.
	 */
	public static Object[][] readContents(InputStream is) {
		try (Workbook workbook = WorkbookFactory.create(is)) {
			// Starts at row index 0, so any header rows are part of the result.
			return readSheet(workbook.getSheetAt(0), 0);
		} catch (IOException e) {
			throw new EHRuntimeException(e);
		}
	}

	public static Object[][] readContents(String filePath) {
		try (InputStream is = new FileInputStream(filePath)) {
			return readContents(is);
		} catch (IOException e) {
			throw new EHRuntimeException(e);
		}
	}

	/**
	 * Returns every sheet, each from row index firstRow on.
	 */
	public static Object[][][] readAllContents(InputStream is, int firstRow) {
		try (Workbook workbook = WorkbookFactory.create(is)) {
			// One slot per sheet, in workbook order, each read from the same firstRow.
			Object[][][] sheets = new Object[workbook.getNumberOfSheets()][][];
			for (int i = 0; i < sheets.length; i++) {
				sheets[i] = readSheet(workbook.getSheetAt(i), firstRow);
			}
			return sheets;
		} catch (IOException e) {
			throw new EHRuntimeException(e);
		}
	}

	public static Object[][][] readAllContents(String filePath, int firstRow) {
		try (InputStream is = new FileInputStream(filePath)) {
			return readAllContents(is, firstRow);
		} catch (IOException e) {
			throw new EHRuntimeException(e);
		}
	}

	// Row i of the result is sheet row firstRow + i; a missing row is an empty array
	private static Object[][] readSheet(Sheet sheet, int firstRow) {
		// getLastRowNum is zero-based, so adding 1 gives the row count. For example, last row 9
		// and firstRow 2 give 8 rows. A firstRow past the end gives 0 rows rather than a negative
		// size.
		Object[][] rows = new Object[Math.max(0, sheet.getLastRowNum() + 1 - firstRow)][];
		for (int i = 0; i < rows.length; i++) {
			Row row = sheet.getRow(firstRow + i);
			if (row == null) {
				rows[i] = new Object[0];
				continue;
			}
			// getLastCellNum is already one past the last cell and is -1 for a row with no cells,
			// so taking the max with 0 keeps the size valid. A gap cell stays null.
			rows[i] = new Object[Math.max(0, row.getLastCellNum())];
			for (int j = 0; j < rows[i].length; j++) {
				Cell cell = row.getCell(j);
				if (cell != null) {
					CellType type = cell.getCellType();
					if (type == CellType.FORMULA) {
						// For a formula cell, the cached result type is used, so the last computed
						// value is returned and the formula is not evaluated again.
						type = cell.getCachedFormulaResultType();
					}
					rows[i][j] = readCell(cell, type);
				}
			}
		}
		return rows;
	}

	private static Object readCell(Cell cell, CellType type) {
		switch (type) {
		case NUMERIC:
			// Excel stores dates as numbers, so the cell's date format decides whether a Date or a
			// Double is returned.
			if (DateUtil.isCellDateFormatted(cell)) {
				return cell.getDateCellValue();
			}
			return cell.getNumericCellValue();
		case STRING:
			return cell.getStringCellValue();
		case BOOLEAN:
			return cell.getBooleanCellValue();
		// BLANK, ERROR and any other type give null, so an error cell reads the same as an empty
		// one.
		default:
			return null;
		}
	}
}
