/*
 * Exercises the adaptor's write paths on the shared sample project: saving, updating and deleting
 * a risk, posting completed activities and assignment progress, updating WBS entries and
 * activities, and posting approved workbook files. Each test writes a change and then reads it
 * back through the adaptor's read methods. File posting is checked instead through raw JDBC
 * against the H2 table ReportingElement. Because the sample is imported only once per JVM, these
 * writes stay in place for every later test.
 */
package com.dalrario.primavera;

import static com.dalrario.primavera.SampleProject.NAME;
import static com.dalrario.primavera.SampleProject.byId;
import static com.dalrario.primavera.SampleProject.date;
import static com.dalrario.primavera.SampleProject.workbook;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.db.models.ReportingElement;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.primavera.BatchException;
import com.primavera.integration.client.bo.enm.ActivityStatus;
import com.primavera.integration.client.bo.object.Activity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdaptorWriteTest {

	private PrimaveraAdaptorImpl adaptor;

	@BeforeEach
	void importSample() throws Exception {
		adaptor = SampleProject.adaptor();
	}

	/**
	 * A risk on the Construction WBS, object id 120, with risk type 6, which reads back as
	 * Schedule. The save, update and delete calls below all reuse the name Flood.
	 */
	private static ArraRisk flood(String priority) {
		ArraRisk risk = new ArraRisk();
		risk.setRiskName("Flood");
		risk.setPerformOperation(true);
		risk.setWbsCode("120");
		risk.setRiskTypeObjectId(6);
		risk.setRiskStatus("Proposed");
		risk.setRiskPriority(priority);
		risk.setRiskImpactExpenseCost(750);
		return risk;
	}

	/**
	 * Re-reads A220's assignment row, so each check sees the units after the latest write.
	 */
	private ArraActivity handoverAssignment() {
		OrganizationWBSMapping construction = new OrganizationWBSMapping();
		construction.setWbsCode("120");
		return byId(adaptor.getActivitiesResourceByWBSObjectIdDate(Collections.singletonList(construction), null), "A220");
	}

	/**
	 * Submits one row under an invented file name, keyed by activity id. The result maps file
	 * names to messages, and an empty map means the row was accepted.
	 */
	private Map<String, String> reportProgress(ArraActivity row) {
		Map<String, List<ArraActivity>> byActivity = new HashMap<String, List<ArraActivity>>();
		byActivity.put(row.getActivityId(), new ArrayList<ArraActivity>(Collections.singletonList(row)));
		return adaptor.updateActivityAndResourcesAssgnmnt(NAME, Collections.singletonMap("progress.xls", byActivity));
	}

	@Test
	void savesUpdatesAndDeletesARisk() {
		// The project id and type name are filled in on save even though the risk does not set
		// them.
		adaptor.createOrUpdateArraRiks(Collections.singletonList(flood("Low")), NAME, PrimaveraConstants.PARAM_SAVE);
		ArraRisk saved = adaptor.getArraRisksByWbsName(NAME, "Construction").get(0);
		assertEquals("Flood", saved.getRiskName());
		assertEquals("BRIDGE", saved.getProjectId());
		assertEquals("Schedule", saved.getRiskType());
		assertEquals("Low", saved.getRiskPriority());
		assertEquals(750D, saved.getRiskImpactExpenseCost());

		// A second save under the same name changes the priority in place and leaves one risk.
		adaptor.createOrUpdateArraRiks(Collections.singletonList(flood("Very High")), NAME, PrimaveraConstants.PARAM_SAVE);
		List<ArraRisk> updated = adaptor.getArraRisksByWbsName(NAME, "Construction");
		assertEquals(1, updated.size());
		assertEquals("Very High", updated.get(0).getRiskPriority());

		// After deletion the empty WBS reads back as null.
		adaptor.createOrUpdateArraRiks(Collections.singletonList(flood("Low")), NAME, PrimaveraConstants.PARAM_DELETE);
		assertNull(adaptor.getArraRisksByWbsName(NAME, "Construction"));
	}

	@Test
	void postsCompletedActivities() throws Exception {
		// The row names its activity through activityName. The submission map holds this same row
		// object, so the setter calls further down change what each later call posts.
		ArraActivity row = new ArraActivity();
		row.setActivityName("A220");
		row.setActualDuration("2");
		row.setStatus(true);
		Map<String, List<ArraActivity>> submission = Collections.singletonMap("week1.xls", Collections.singletonList(row));
		assertTrue(adaptor.updateProjectManagementData(NAME, submission).isEmpty());
		Activity handover = adaptor.getActivityByActivityId("100", "A220");
		assertEquals(ActivityStatus.COMPLETED, handover.getStatus());
		// A reported duration of "2" reads back from the activity as 16.
		assertEquals(16D, handover.getActualDuration().doubleValue());
		assertEquals(date("2026-09-28T08:00:00"), handover.getActualStartDate());

		row.setActivityName("A110");
		row.setStatus(false);
		assertTrue(adaptor.updateProjectManagementData(NAME, submission).isEmpty());
		assertEquals(32D, adaptor.getActivityByActivityId("100", "A110").getActualDuration().doubleValue());

		// An unknown id comes back in the result map under the file name instead of being thrown.
		row.setActivityName("A999");
		assertEquals("A999 - is not available in the Primavera Database",
				adaptor.updateProjectManagementData(NAME, submission).get("week1.xls"));
	}

	@Test
	void assignmentProgressMarksTheActivityInProgressOrCompleted() throws Exception {
		// Units are checked against this starting count, because other writes to the shared sample
		// may already have changed it.
		double unitsBefore = handoverAssignment().getResActualUnits();
		ArraActivity row = new ArraActivity();
		row.setActivityId("A220");
		row.setResObjId(10);
		row.setResActualUnits(8D);
		row.setResActualStartDt(date("2026-09-28T00:00:00"));
		// Actual units with only a start date mark A220 in progress and add 8 to the assignment.
		assertTrue(reportProgress(row).isEmpty());
		assertEquals(ActivityStatus.IN_PROGRESS, adaptor.getActivityByActivityId("100", "A220").getStatus());
		assertEquals(unitsBefore + 8, handoverAssignment().getResActualUnits());

		// Reposting the same row with a finish date and status true completes A220. The units rise
		// by another 8, to 16 above the start, and the finish lands at 23:59:58 on the reported
		// day.
		row.setResActualFinishDt(date("2026-09-30T00:00:00"));
		row.setStatus(true);
		assertTrue(reportProgress(row).isEmpty());
		Activity handover = adaptor.getActivityByActivityId("100", "A220");
		assertEquals(ActivityStatus.COMPLETED, handover.getStatus());
		assertEquals(date("2026-09-30T23:59:58"), handover.getActualFinishDate());
		assertEquals(unitsBefore + 16, handoverAssignment().getResActualUnits());
	}

	@Test
	void updatesWbsStatusAndActivities(@TempDir Path dir) throws Exception {
		ArraWbs construction = new ArraWbs();
		construction.setWbsName("Construction");
		construction.setWbsStatus("Inactive");
		// The WBS is matched by name, and only its status is given.
		adaptor.createOrUpdateWBS("100", Collections.singletonList(construction));
		assertEquals("Inactive", adaptor.getWBSByWbsName("100", "Construction").getStatus().getDescription());
		Path workbook = dir.resolve("project.xlsx");
		// Four sheets read by position: project, activities, risks and WBS. The WBS row gives a
		// name, a status and two empty date cells.
		Files.write(workbook, workbook(new Object[][] { { "Project" }, { NAME } }, new Object[][] { { "Id" } },
				new Object[][] { { "Name" } }, new Object[][] { { "Name" }, { "Construction", "Planned", "", "" } }));
		assertTrue(adaptor.processFileOLD(workbook.toString()));
		assertEquals("Planned", adaptor.getWBSByWbsName("100", "Construction").getStatus().getDescription());

		ArraActivity activity = new ArraActivity();
		activity.setActivityId("A100");
		// A known id updates without error. For an unknown one, the EHRuntimeException built from
		// a cause takes that cause's toString as its message, which begins with the BatchException
		// class name.
		adaptor.createOrUpdateActivites("100", Collections.singletonList(activity));
		activity.setActivityId("A999");
		assertTrue(assertThrows(EHRuntimeException.class,
				() -> adaptor.createOrUpdateActivites("100", Collections.singletonList(activity))).getMessage()
				.contains(BatchException.class.getName()));
	}

	@Test
	void postsApprovedFilesAndMarksThemApprovedAndPosted(@TempDir Path dir) throws Exception {
		// nanoTime keeps the names unique, because these rows go into the file-based H2 database
		// at ./data/arra, which keeps data between runs.
		String posted = "approved-" + System.nanoTime() + ".xlsx";
		String broken = "broken-" + System.nanoTime() + ".xlsx";
		Files.write(dir.resolve(posted), workbook(new Object[][] { { "Project", NAME }, { "Activity Id" }, { "A100" },
				{ "A110" } }));
		Files.write(dir.resolve(broken), workbook(new Object[][] { { "Project", NAME }, { "Activity Id" }, { "A999" } }));
		new ReportingElement().retrieve(Collections.emptyList());
		try (Connection db = DriverManager.getConnection("jdbc:h2:./data/arra", "sa", "")) {
			for (String name : new String[] { posted, broken }) {
				PreparedStatement insert = db.prepareStatement(
						"insert into ReportingElement (name, currentStatus) values (?, 'Submitted')");
				insert.setString(1, name);
				insert.executeUpdate();
			}
			// A file whose activities all exist is posted, and its row becomes Approved and
			// Posted. The file listing A999 throws, and its row stays Submitted with no modified
			// date.
			adaptor.processProjectManagement(Collections.singletonList(dir.resolve(posted).toString()));
			assertThrows(EHRuntimeException.class,
					() -> adaptor.processProjectManagement(Collections.singletonList(dir.resolve(broken).toString())));
			PreparedStatement select = db.prepareStatement(
					"select currentStatus, modifiedDate from ReportingElement where name = ?");
			select.setString(1, posted);
			ResultSet result = select.executeQuery();
			assertTrue(result.next());
			assertEquals("Approved and Posted", result.getString(1));
			select.setString(1, broken);
			result = select.executeQuery();
			assertTrue(result.next());
			assertEquals("Submitted", result.getString(1));
			assertNull(result.getTimestamp(2));
		}
	}
}
