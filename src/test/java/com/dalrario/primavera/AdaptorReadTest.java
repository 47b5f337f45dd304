/*
 * Exercises the adaptor's read paths against the sample project that SampleProject.adaptor()
 * imports once. The tests cover look-up lists, project, activity and WBS reads, participant-code
 * queries, risks and notes, the report builders and the task chart. Expected ids, names and
 * figures come from that shared sample. Private helpers turn result lists into sorted sets so that
 * comparisons ignore order, and build hand-made hour rows for the report tests.
 */
package com.dalrario.primavera;

import static com.dalrario.primavera.SampleProject.NAME;
import static com.dalrario.primavera.SampleProject.byId;
import static com.dalrario.primavera.SampleProject.date;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.arra.db.models.OrganizationActCodeMapping;
import com.dalrario.arra.db.models.OrganizationWBSMapping;
import com.dalrario.arra.integration.vo.ArraActivity;
import com.dalrario.arra.integration.vo.ArraActivityCode;
import com.dalrario.arra.integration.vo.ArraActivityNote;
import com.dalrario.arra.integration.vo.ArraJobReport;
import com.dalrario.arra.integration.vo.ArraProject;
import com.dalrario.arra.integration.vo.ArraProjectNote;
import com.dalrario.arra.integration.vo.ArraPvmsReport;
import com.dalrario.arra.integration.vo.ArraResource;
import com.dalrario.arra.integration.vo.ArraRisk;
import com.dalrario.arra.integration.vo.ArraWbs;
import com.dalrario.arra.schema.models.taskchart.Constraint;
import com.dalrario.arra.schema.models.taskchart.Schedule;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.primavera.integration.client.bo.BusinessObjectException;
import com.primavera.integration.client.bo.object.Activity;
import com.primavera.integration.client.bo.object.Project;
import com.primavera.integration.client.bo.object.WBS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdaptorReadTest {

	private PrimaveraAdaptorImpl adaptor;

	@BeforeEach
	void importSample() throws Exception {
		adaptor = SampleProject.adaptor();
	}

	/**
	 * Scans every project the adaptor lists and returns null when none carries NAME.
	 */
	private Project project() throws BusinessObjectException {
		for (Object project : adaptor.getProjectNames()) {
			if (NAME.equals(((Project) project).getName())) {
				return (Project) project;
			}
		}
		return null;
	}

	/**
	 * A TreeSet, so assertions compare membership whatever order the adaptor returns rows in.
	 */
	private static Set<String> ids(List<ArraActivity> activities) {
		Set<String> ids = new TreeSet<String>();
		activities.forEach(activity -> ids.add(activity.getActivityId()));
		return ids;
	}

	/**
	 * Reads names from raw WBS or Activity objects; any other element type fails the Activity cast
	 * with a ClassCastException.
	 */
	private static Set<String> names(List<?> objects) throws BusinessObjectException {
		Set<String> names = new TreeSet<String>();
		for (Object object : objects) {
			names.add(object instanceof WBS ? ((WBS) object).getName() : ((Activity) object).getName());
		}
		return names;
	}

	/**
	 * One reported-hours row for the job and PVMS reports. Every row uses resource object id 10,
	 * which listsLookUpValues maps to Engineer; participant and cycle date may be null when a test
	 * neither groups nor dates by them.
	 */
	private static ArraActivity reported(Integer resAssignObjId, String participant, String cycleDate, double units) {
		ArraActivity activity = new ArraActivity();
		activity.setResAssignObjId(resAssignObjId);
		activity.setResObjId(10);
		activity.setPartcipantName(participant);
		activity.setReportingCycleDate(cycleDate);
		activity.setResReportingUnits(units);
		return activity;
	}

	@Test
	void importsXmlIntoNewAndExistingProjects() throws Exception {
		// Imports a separate project, Depot, with object id 900 and one activity D1.
		adaptor.createProject("1", "<APIBusinessObjects><Project><ObjectId>900</ObjectId><Name>Depot</Name>"
				+ "<Activity><ObjectId>950</ObjectId><Id>D1</Id><Name>Clear site</Name></Activity></Project></APIBusinessObjects>");
		// Both update calls reuse ObjectId 950 with a different Id and name, and the assertions
		// still expect D1, D2 and D3 to exist side by side.
		String taken = "<APIBusinessObjects><Activity><ObjectId>950</ObjectId><Id>%s</Id><Name>%s</Name></Activity>"
				+ "</APIBusinessObjects>";
		adaptor.updateExistingProject("900", String.format(taken, "D2", "Paint"));
		adaptor.updateBusinessObjects("900", String.format(taken, "D3", "Fence"));
		Map<String, String> activities = adaptor.getActivitiNamesByProjectName("Depot");
		assertEquals("Clear site", activities.get("D1"));
		assertEquals("Paint", activities.get("D2"));
		assertEquals("Fence", activities.get("D3"));
		assertTrue(Arrays.asList(adaptor.getImportOptions()).contains("CREATE_NEW"));
		// A lone unclosed element is not well-formed XML, and the import must surface that as
		// EHRuntimeException.
		assertThrows(EHRuntimeException.class, () -> adaptor.createProject("1", "<Project>"));
	}

	@Test
	void listsLookUpValues() throws Exception {
		// 100 is the object id that the other tests pass as a string to project-scoped calls.
		assertEquals("100", project().getObjectId().toString());
		assertEquals(1, adaptor.getEPS().size());
		assertTrue(names(adaptor.getWBS()).containsAll(Arrays.asList("Design", "Construction")));
		assertEquals("Program Manager", adaptor.getResponsibleManagers().get(0).getObsName());
		assertEquals(Integer.valueOf(6), adaptor.getRiskTypes().get(0).getRiskTypeObjId());
		// Index 1 relies on getResources returning Engineer second.
		ArraResource engineer = adaptor.getResources().get(1);
		assertEquals("Engineer", engineer.getResourceName());
		assertEquals(50D, engineer.getPricePerUnit());
		assertEquals("Labor", engineer.getResourceType());
		assertEquals(Collections.singletonMap(10, "Engineer"), adaptor.getResourceCodeNames("Job Category"));
		assertTrue(Arrays.asList(adaptor.getRiskPriority()).contains("High"));
		assertTrue(Arrays.asList(adaptor.getRiskStatus()).contains("Open"));
		// Code id 31, City Works, is the participant code that readsActivitiesByParticipantCode
		// filters on.
		ArraActivityCode code = adaptor.getGlobalArraActivityCodes("Participant").get(0);
		assertEquals("31", code.getActivityCodeId());
		assertEquals("CITY", code.getActivityCodeValue());
		assertEquals("City Works", code.getActivityCodeName());
	}

	@Test
	void readsAProjectAndItsActivities() throws Exception {
		assertEquals(date("2026-01-05T08:00:00"), adaptor.getProjectDetails(NAME).getProjectStartDate());
		assertEquals(5, adaptor.getActivities("100").size());
		assertEquals("Site survey", adaptor.getActivitiNamesByProjectName(NAME).get("A100"));
		assertEquals("Design drawings", adaptor.getActivityByActivityId("100", "A110").getName());
		ArraActivity survey = byId(adaptor.getActivitiesByProjectName(NAME), "A100");
		// Durations come back as strings, and actualPlannedDiff is planned minus actual: 5 - 4 =
		// 1.
		assertEquals("5", survey.getPlannedDuration());
		assertEquals("4", survey.getActualDuration());
		assertEquals("1", survey.getActualPlannedDiff());
		// Percent complete is the text of a double, hence "100.0" and not "100".
		assertEquals("100.0", survey.getActivityPercentComplete());
		assertEquals("Design", survey.getWbsName());
		assertTrue(survey.getStatus());
		assertEquals(1, adaptor.getProjectResources("100").size());
	}

	@Test
	void unknownOrMissingProjectNamesAreRefused() {
		assertTrue(assertThrows(EHRuntimeException.class, () -> adaptor.getActivitiesByProjectName("Tunnel")).getMessage()
				.contains("Given project name is not valid"));
		assertTrue(assertThrows(EHRuntimeException.class, () -> adaptor.getProjectDetails("Tunnel")).getMessage()
				.contains("Given project name is not valid"));
		// The two risk readers differ on a null name: this one throws with exactly this message,
		// while getRisksByProjectName returns null.
		assertEquals("Project Name Can not be null",
				assertThrows(EHRuntimeException.class, () -> adaptor.getArraRisksByProjectName(null)).getMessage());
		assertNull(adaptor.getRisksByProjectName(null));
		// A valid hours row does not stop the PVMS report from rejecting an unknown project name.
		assertTrue(assertThrows(EHRuntimeException.class, () -> adaptor.getPVMSReport("Tunnel",
				Collections.singletonList(reported(150, null, "05-15-2026", 1)), "05-15-2026")).getMessage()
				.contains("Given project name is not valid"));
	}

	@Test
	void readsWbsAndActivitiesByWbs() throws Exception {
		// Design comes first with object id 110; the other WBS has code 1.2.
		List<ArraWbs> wbs = adaptor.getArraWBSByProjectName(NAME);
		assertEquals("110", wbs.get(0).getWbsId());
		assertEquals("1.2", wbs.get(1).getWbsCode());
		WBS design = adaptor.getWBSByWbsName("100", "Design");
		assertEquals("1.1", design.getCode());
		assertEquals(2, adaptor.getProjectWBS(project()).size());
		assertEquals(new TreeSet<String>(Arrays.asList("Site survey", "Design drawings")),
				names(adaptor.getWBSActivities(design)));
		assertEquals(new TreeSet<String>(Arrays.asList("A100", "A110")), ids(adaptor.getActivitiesByWbs("Design")));
		assertEquals(new TreeSet<String>(Arrays.asList("A200", "A210", "A220")), ids(adaptor.getActivitiesByWbsCode("1.2")));
		// Passing null as the date still returns both Design activities.
		assertEquals(2, adaptor.getActivitiesByWBSObjectIdDate("110", null).size());
		// The mapping's wbsCode carries the WBS object id 110, not the dotted code 1.1, and the
		// rows built from it echo 110 back as their wbsCode.
		OrganizationWBSMapping mapping = new OrganizationWBSMapping();
		mapping.setWbsCode("110");
		assertEquals(ids(adaptor.getActivitiesByWbs("Design")),
				ids(adaptor.getActivitiesByWBSObjectIdDate(NAME, Collections.singletonList(mapping), null)));
		// One row per resource assignment, with resource and unit figures alongside the activity
		// fields.
		List<ArraActivity> assignments = adaptor.getActivitiesResourceByWBSObjectIdDate(
				Collections.singletonList(mapping), null);
		ArraActivity drawings = byId(assignments, "A110");
		assertEquals(Integer.valueOf(151), drawings.getResAssignObjId());
		assertEquals("Engineer", drawings.getResName());
		assertEquals(80D, drawings.getResBudgetUnits());
		assertEquals(16D, drawings.getResActualUnits());
		assertEquals(8D, drawings.getResRemainingDuration());
		assertEquals("110", drawings.getWbsCode());
	}

	@Test
	void readsActivitiesByParticipantCode() throws Exception {
		OrganizationActCodeMapping city = new OrganizationActCodeMapping();
		city.setActivityCode("31");
		List<OrganizationActCodeMapping> participants = Collections.singletonList(city);
		List<ArraActivity> activities = adaptor.getActivitiesByParticipantCode(NAME, participants);
		assertEquals(new TreeSet<String>(Arrays.asList("A110", "A200", "A210")), ids(activities));
		// Every matched activity carries the same code, so the first row names City Works whatever
		// the order.
		assertEquals("City Works", activities.get(0).getPartcipantName());
		Set<Integer> assignments = new TreeSet<Integer>();
		// The resource variant yields assignments 151 and 152; A200's assignment 153 appears
		// through the milestone call below.
		adaptor.getActivitiesResourceByParticipantCode(NAME, participants, null, false)
				.forEach(a -> assignments.add(a.getResAssignObjId()));
		assertEquals(new TreeSet<Integer>(Arrays.asList(151, 152)), assignments);
		List<ArraActivity> milestones = adaptor.getMilestoneResourceByParticipantCode(NAME, participants, null, false);
		assertEquals(new TreeSet<String>(Arrays.asList("A200", "A210")), ids(milestones));
		assertEquals(Integer.valueOf(153), byId(milestones, "A200").getResAssignObjId());
	}

	@Test
	void readsRisks() throws Exception {
		ArraRisk risk = adaptor.getArraRisksByProjectName(NAME).get(0);
		assertEquals("Permit delay", risk.getRiskName());
		assertEquals("BRIDGE", risk.getProjectId());
		assertEquals("1.1", risk.getWbsCode());
		// The resource is shown as a label and a name joined by " : ", with object id 10 given
		// separately.
		assertEquals("ENG : Engineer", risk.getRiskResource());
		assertEquals(Integer.valueOf(10), risk.getRiskResourceObjId());
		assertEquals("Program Manager", risk.getRiskRespManager());
		assertEquals("Schedule", risk.getRiskType());
		assertEquals("Open", risk.getRiskStatus());
		assertEquals("High", risk.getRiskPriority());
		assertEquals(date("2026-01-15T00:00:00"), risk.getRiskIdentifiedDate());
		assertEquals(5000D, risk.getRiskImpactExpenseCost());
		assertEquals(40D, risk.getRiskProbability());
		assertEquals("Apply for permits in January", risk.getRiskControlPlan());
		assertEquals("Permit delay", adaptor.getArraRisksByWbsName(NAME, "Design").get(0).getRiskName());
		// A WBS with no risks yields null rather than an empty list.
		assertNull(adaptor.getArraRisksByWbsName(NAME, "Construction"));
		// Unlike getArraRisksByWbsName, this call takes the WBS object id first and the project
		// name second.
		assertEquals("Design", adaptor.getArraRisksByWbsCode("110", NAME).get(0).getWbsName());
		OrganizationWBSMapping mapping = new OrganizationWBSMapping();
		mapping.setWbsCode("110");
		assertEquals(1, adaptor.getArraRisksByOrgList(NAME, Collections.singletonList(mapping)).size());
		assertEquals("Permit delay", adaptor.getRisksByProjectName(NAME).get(0).getName());
		// The by-name reader and the by-project reader must agree on the risk count.
		assertEquals(adaptor.getProjectRisks(project()).size(), adaptor.getRisksByProjectName(NAME).size());
		assertEquals(1, adaptor.getWbsRisks(adaptor.getWBSByWbsName("100", "Design")).size());
	}

	@Test
	void readsProjectAndActivityNotes() {
		ArraProjectNote note = adaptor.getArraProjectNoteByProjectName(NAME).get(0);
		assertEquals("Design on track", note.getNote());
		assertEquals("Status", note.getNoteBookTopic());
		assertEquals("1.1", note.getWbsCode());
		assertEquals("Design", note.getWbsName());
		ArraActivityNote activityNote = adaptor.getArraActivityNoteByProjectName(NAME).get(0);
		assertEquals("A100", activityNote.getActivityId());
		assertEquals("Site survey", activityNote.getActivityName());
		assertEquals("Field Notes", activityNote.getNotebookTopicName());
		assertEquals("Survey done early", activityNote.getRawTextNote());
	}

	@Test
	void reportsProjectData() throws Exception {
		// The report lists are untyped, so the project, its WBS rows and its risks each need a
		// cast.
		ArraProject report = (ArraProject) adaptor.getProjectDataForReport(NAME).get(0);
		assertEquals(NAME, report.getProjectName());
		ArraWbs design = (ArraWbs) report.getWbsList().get(0);
		assertEquals("Active", design.getWbsStatus());
		// WBS dates come back as strings equal to Date.toString() of the same instant, so both
		// sides depend on the JVM's default zone.
		assertEquals(date("2026-01-05T08:00:00").toString(), design.getWbsOpeningDate());
		assertEquals(date("2026-03-31T17:00:00").toString(), design.getWbsClosingDate());
		assertEquals("Permit delay", ((ArraRisk) report.getRiskList().get(0)).getRiskDescription());
	}

	@Test
	void jobsReportGroupsByJobCategoryAndParticipant() {
		// City Works has 6 and 4 hours and County has 2. By job category all three fall in
		// Engineers: 6 + 4 + 2 = 12. By participant, City Works gets 6 + 4 = 10.
		List<ArraActivity> hours = new ArrayList<ArraActivity>(Arrays.asList(reported(150, "City Works", null, 6),
				reported(151, "City Works", null, 4), reported(152, "County", null, 2)));
		// The boolean picks the grouping: false by job category, true by participant.
		List<ArraJobReport> byCategory = adaptor.getJobsReport(null, hours, false);
		assertEquals(1, byCategory.size());
		assertEquals("Engineers", byCategory.get(0).getJobCategory());
		assertEquals(12D, byCategory.get(0).getTotalActualHours());
		assertEquals(240D, byCategory.get(0).getTotalPlannedHours());
		List<ArraJobReport> byParticipant = adaptor.getJobsReport(null, hours, true);
		assertEquals(2, byParticipant.size());
		// The order of the groups is not assumed, so City Works is picked by name.
		ArraJobReport city = "City Works".equals(byParticipant.get(0).getOrgName()) ? byParticipant.get(0)
				: byParticipant.get(1);
		assertEquals(10D, city.getTotalActualHours());
		assertEquals(120D, city.getTotalPlannedHours());
	}

	@Test
	void pvmsReportPricesByEffectiveRateAndRateType() {
		// Assignment 150 has 10 units dated 02-15 and 4 units on the 05-15 cycle; assignment 151
		// has 2 units on that cycle.
		List<ArraActivity> hours = Arrays.asList(reported(150, null, "02-15-2026", 10), reported(150, null, "05-15-2026", 4),
				reported(151, null, "05-15-2026", 2));
		List<ArraPvmsReport> report = adaptor.getPVMSReport(NAME, hours, "05-15-2026");
		ArraPvmsReport survey = "A100".equals(report.get(0).getTaskId()) ? report.get(0) : report.get(1);
		ArraPvmsReport drawings = survey == report.get(0) ? report.get(1) : report.get(0);
		// wbsItemNumber carries the WBS name, not its code.
		assertEquals("Design", survey.getWbsItemNumber());
		assertEquals("Site survey", survey.getTaskName());
		// The period cost of 280 is below the cumulative 880, so the February row counts only
		// toward the cumulative figure. Drawings has a single row dated on the cycle, so both of
		// its figures are 110.
		assertEquals(280D, survey.getActCostWrkPerformed());
		assertEquals(880D, survey.getCumulativeExp());
		assertEquals(110D, drawings.getActCostWrkPerformed());
		assertEquals(110D, drawings.getCumulativeExp());
	}

	@Test
	void buildsTheTaskChart() throws Exception {
		Schedule schedule = adaptor.getTaskChartData("100");
		Constraint constraint = schedule.getConstraints().getConstraints().get(0);
		assertArrayEquals(new String[] { "A100", "A110", "Finish to Start" },
				new String[] { constraint.getFrom(), constraint.getTo(), constraint.getType() });
		Set<String> resources = new TreeSet<String>();
		schedule.getResources().getResources().forEach(resource -> resources.add(resource.getName()));
		// The chart lists Deliverable Review beside Engineer, although getProjectResources
		// reported a single resource.
		assertEquals(new TreeSet<String>(Arrays.asList("Deliverable Review", "Engineer")), resources);
		assertEquals(5, schedule.getReservations().getReservations().size());
		// Reservations name their activity by a value such as 200, not by the A-prefixed id that
		// the constraints use.
		assertEquals("200", schedule.getReservations().getReservations().get(0).getActivity());
		assertEquals(5, adaptor.getProjectResourcesAssignments(project()).size());
	}
}
