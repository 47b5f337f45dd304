/*
 * Carries one activity's schedule data between the project-management adaptor and its callers,
 * with no behaviour beyond getters and setters. Two groups of fields sit side by side. The
 * activity-level dates, durations and percent complete are kept as ready-made Strings. The fields
 * prefixed res hold a resource assignment's values as Date, Double or Integer. ImportExample reads
 * the ID, name, WBS name, planned and actual duration and status of each object it prints.
 */
package com.dalrario.arra.integration.vo;

import java.util.Date;

/**
 * One activity, or one resource assignment row of an activity.
 */
public class ArraActivity {

	/**
	 * An Integer, so it stays null until set, while the two boolean fields default to false.
	 */
	private Integer resObjId;
	private String activityId;
	private Date resActualStartDt;
	private Date resActualFinishDt;
	/**
	 * Read through getStatus. ImportExample adds "completed" to its line when this is true.
	 */
	private boolean status;
	private Date expectedFinishDt;
	/**
	 * The Double fields are wrappers, so an unset value is null and unboxing it into a double
	 * throws NullPointerException.
	 */
	private Double resActualUnits;
	/**
	 * Its accessors are getIsPercentage and setIsPercentage rather than isPercentage(), so bean
	 * tools see a property named isPercentage.
	 */
	private boolean isPercentage;
	private Double resRemainingDuration;
	/**
	 * The activity-level durations, dates and percent below are Strings, so their format and units
	 * are fixed by whoever fills them in. ImportExample prints the planned and actual durations
	 * followed by "days".
	 */
	private String actualDuration;
	private String activityName;
	private String plannedStartDate;
	private String plannedFinishDate;
	private String plannedDuration;
	private String actualStartDate;
	private String actualFinishDate;
	private String remainingDuration;
	private String activityPercentComplete;
	private String actualPlannedDiff;
	private String wbsName;
	private String wbsCode;
	/**
	 * A separate Integer from resObjId; each may be null independently of the other.
	 */
	private Integer resAssignObjId;
	private String resName;
	private Double resBudgetUnits;
	private Date resPlannedStartDt;
	private Date resPlannedFinishDt;
	private String partcipantName;
	private Double resReportingUnits;
	/**
	 * A String, unlike the Date fields, so no date parsing or checking happens here.
	 */
	private String reportingCycleDate;

	public Integer getResObjId() { return resObjId; }
	public void setResObjId(Integer resObjId) { this.resObjId = resObjId; }

	public String getActivityId() { return activityId; }
	public void setActivityId(String activityId) { this.activityId = activityId; }

	public Date getResActualStartDt() { return resActualStartDt; }
	public void setResActualStartDt(Date resActualStartDt) { this.resActualStartDt = resActualStartDt; }

	public Date getResActualFinishDt() { return resActualFinishDt; }
	public void setResActualFinishDt(Date resActualFinishDt) { this.resActualFinishDt = resActualFinishDt; }

	public boolean getStatus() { return status; }
	public void setStatus(boolean status) { this.status = status; }

	public Date getExpectedFinishDt() { return expectedFinishDt; }
	public void setExpectedFinishDt(Date expectedFinishDt) { this.expectedFinishDt = expectedFinishDt; }

	public Double getResActualUnits() { return resActualUnits; }
	public void setResActualUnits(Double resActualUnits) { this.resActualUnits = resActualUnits; }

	public boolean getIsPercentage() { return isPercentage; }
	public void setIsPercentage(boolean isPercentage) { this.isPercentage = isPercentage; }

	public Double getResRemainingDuration() { return resRemainingDuration; }
	public void setResRemainingDuration(Double resRemainingDuration) { this.resRemainingDuration = resRemainingDuration; }

	public String getActualDuration() { return actualDuration; }
	public void setActualDuration(String actualDuration) { this.actualDuration = actualDuration; }

	public String getActivityName() { return activityName; }
	public void setActivityName(String activityName) { this.activityName = activityName; }

	public String getPlannedStartDate() { return plannedStartDate; }
	public void setPlannedStartDate(String plannedStartDate) { this.plannedStartDate = plannedStartDate; }

	public String getPlannedFinishDate() { return plannedFinishDate; }
	public void setPlannedFinishDate(String plannedFinishDate) { this.plannedFinishDate = plannedFinishDate; }

	public String getPlannedDuration() { return plannedDuration; }
	public void setPlannedDuration(String plannedDuration) { this.plannedDuration = plannedDuration; }

	public String getActualStartDate() { return actualStartDate; }
	public void setActualStartDate(String actualStartDate) { this.actualStartDate = actualStartDate; }

	public String getActualFinishDate() { return actualFinishDate; }
	public void setActualFinishDate(String actualFinishDate) { this.actualFinishDate = actualFinishDate; }

	public String getRemainingDuration() { return remainingDuration; }
	public void setRemainingDuration(String remainingDuration) { this.remainingDuration = remainingDuration; }

	public String getActivityPercentComplete() { return activityPercentComplete; }
	public void setActivityPercentComplete(String activityPercentComplete) { this.activityPercentComplete = activityPercentComplete; }

	public String getActualPlannedDiff() { return actualPlannedDiff; }
	public void setActualPlannedDiff(String actualPlannedDiff) { this.actualPlannedDiff = actualPlannedDiff; }

	public String getWbsName() { return wbsName; }
	public void setWbsName(String wbsName) { this.wbsName = wbsName; }

	public String getWbsCode() { return wbsCode; }
	public void setWbsCode(String wbsCode) { this.wbsCode = wbsCode; }

	public Integer getResAssignObjId() { return resAssignObjId; }
	public void setResAssignObjId(Integer resAssignObjId) { this.resAssignObjId = resAssignObjId; }

	public String getResName() { return resName; }
	public void setResName(String resName) { this.resName = resName; }

	public Double getResBudgetUnits() { return resBudgetUnits; }
	public void setResBudgetUnits(Double resBudgetUnits) { this.resBudgetUnits = resBudgetUnits; }

	public Date getResPlannedStartDt() { return resPlannedStartDt; }
	public void setResPlannedStartDt(Date resPlannedStartDt) { this.resPlannedStartDt = resPlannedStartDt; }

	public Date getResPlannedFinishDt() { return resPlannedFinishDt; }
	public void setResPlannedFinishDt(Date resPlannedFinishDt) { this.resPlannedFinishDt = resPlannedFinishDt; }

	public String getPartcipantName() { return partcipantName; }
	public void setPartcipantName(String partcipantName) { this.partcipantName = partcipantName; }

	public Double getResReportingUnits() { return resReportingUnits; }
	public void setResReportingUnits(Double resReportingUnits) { this.resReportingUnits = resReportingUnits; }

	public String getReportingCycleDate() { return reportingCycleDate; }
	public void setReportingCycleDate(String reportingCycleDate) { this.reportingCycleDate = reportingCycleDate; }
}
