/*
 * Checks the workbook validator's two entry points. validateFile throws EHRuntimeException with a
 * specific message on bad data, while validateFileDEPR returns false instead. Both read workbooks
 * that SampleProject.workbook builds in memory.
 */
package com.dalrario.primavera;

import static com.dalrario.primavera.SampleProject.date;
import static com.dalrario.primavera.SampleProject.workbook;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class ValidatorTest {

	private final PrimaveraValidatorImpl validator = new PrimaveraValidatorImpl();

	/**
	 * Builds a one-sheet workbook from the rows and returns the message of the exception that
	 * validateFile must throw.
	 */
	private String failure(Object[]... rows) {
		return assertThrows(EHRuntimeException.class,
				() -> validator.validateFile(new ByteArrayInputStream(workbook(rows)))).getMessage();
	}

	@Test
	void acceptsAnActivitySheetWithNumericDurations() throws Exception {
		Object[][] sheet = { { "Activity Id", "Duration" }, { "A100", 5.0 }, { "A110", 2.5 } };
		// 2.5 is accepted, so the duration check asks for a numeric cell rather than a whole
		// number.
		assertTrue(validator.validateFile(new ByteArrayInputStream(workbook(sheet))));
	}

	@Test
	void rejectsATextDurationOrAMissingDuration() {
		assertEquals(PrimaveraValidatorImpl.MSG_ACTIVITY_DURATION_SHOULD_INTEGER,
				failure(new Object[] { "Activity Id", "Duration" }, new Object[] { "A100", "five" }));
		assertEquals(PrimaveraValidatorImpl.MSG_ACTIVITY_DATA_CANNOT_EMPTY,
				failure(new Object[] { "Activity Id", "Duration" }, new Object[] { "A100" }));
	}

	@Test
	void validatesAProjectWorkbookSheetBySheet() throws Exception {
		Object[][] project = { { "Project" }, { SampleProject.NAME } };
		// Sheets are read in order: project, activities, risks and WBS. Each activity row holds a
		// Double duration at column index 6 and 1.1 at index 10.
		Object[][] activities = { { "Id" }, { "A100", "Site survey", date("2026-01-05T08:00:00"), null, null, null, 5.0,
				null, null, null, "1.1" } };
		Object[][] risks = { { "Name" }, { "Permit delay", "1.1", null, null, null, null, null, null,
				date("2026-01-15T00:00:00") } };
		Object[][] wbs = { { "Name" }, { "Design", "Active", date("2026-01-05T08:00:00"), date("2026-03-31T17:00:00") } };
		assertTrue(validator.validateFileDEPR(new ByteArrayInputStream(workbook(project, activities, risks, wbs))));

		Object[][] textDuration = { { "Id" }, { "A100", "Site survey", null, null, null, null, "five", null, null, null,
				"1.1" } };
		// Text in the duration column fails the activities sheet.
		assertFalse(validator.validateFileDEPR(new ByteArrayInputStream(workbook(project, textDuration))));
		Object[][] noName = { { "Project" }, { " " } };
		// A project name that is blank after trimming fails.
		assertFalse(validator.validateFileDEPR(new ByteArrayInputStream(workbook(noName))));
		Object[][] headerOnly = { { "Project" } };
		// A sheet with only its header has no rows to check, so it passes.
		assertTrue(validator.validateFileDEPR(new ByteArrayInputStream(workbook(headerOnly))));
	}
}
