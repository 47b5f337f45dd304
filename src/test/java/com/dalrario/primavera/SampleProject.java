/*
 * Supplies shared test fixtures: an adaptor over the sample project, a parser for dates in the
 * default time zone, a lookup of activity rows by id, and an in-memory .xlsx builder for the
 * upload and validation tests.
 */
package com.dalrario.primavera;

import com.dalrario.arra.integration.vo.ArraActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The README's sample project, imported once into the stand-in server the way the host does it,
 * and small workbooks for the upload jobs.
 */
final class SampleProject {

	static final String NAME = "Bridge Renewal";
	private static boolean imported = false;

	/**
	 * Synchronized together with the static flag, so the sample XML is imported only on the first
	 * call in a JVM. Later calls return a new adaptor that relies on the data already imported, so
	 * writes made in one test are seen by the tests that follow.
	 */
	static synchronized PrimaveraAdaptorImpl adaptor() throws IOException {
		PrimaveraAdaptorImpl adaptor = new PrimaveraAdaptorImpl();
		if (!imported) {
			// The path is resolved against the working directory.
			adaptor.createProject("1", new String(Files.readAllBytes(Paths.get("example/sample-project.xml")), "UTF-8"));
			imported = true;
		}
		return adaptor;
	}

	/**
	 * The pattern has no zone, so times are read in the JVM's default time zone.
	 */
	static Date date(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
	}

	/**
	 * Returns the first row with a matching activity id, or null when none matches.
	 */
	static ArraActivity byId(List<ArraActivity> activities, String activityId) {
		return activities.stream().filter(a -> activityId.equals(a.getActivityId())).findFirst().orElse(null);
	}

	/**
	 * An .xlsx workbook with a sheet for each array: Double and Date values as numeric cells, others
	 * as text, null as no cell.
	 */
	static byte[] workbook(Object[][]... sheets) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			CellStyle dateStyle = workbook.createCellStyle();
			dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
			for (Object[][] rows : sheets) {
				org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
				for (int r = 0; r < rows.length; r++) {
					Row row = sheet.createRow(r);
					for (int c = 0; c < rows[r].length; c++) {
						Object value = rows[r][c];
						// A null value gets no cell, so the values after it keep their own column
						// indexes.
						Cell cell = value == null ? null : row.createCell(c);
						if (value instanceof Double) {
							cell.setCellValue((Double) value);
						}
						else if (value instanceof Date) {
							cell.setCellValue((Date) value);
							cell.setCellStyle(dateStyle);
						}
						else if (value != null) {
							cell.setCellValue(String.valueOf(value));
						}
					}
				}
			}
			workbook.write(out);
			return out.toByteArray();
		}
	}
}
