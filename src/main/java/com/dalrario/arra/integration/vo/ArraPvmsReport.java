/*
 * Carries one task row of a report: the task ID, name and WBS item number, the actual start and
 * end dates as Strings, and two cost figures as Double.
 */
package com.dalrario.arra.integration.vo;

/**
 * One task row of the PVMS report.
 */
public class ArraPvmsReport {

	private String taskId;
	/**
	 * Double wrappers, so null means no value was set, and unboxing null throws
	 * NullPointerException.
	 */
	private Double actCostWrkPerformed;
	private Double cumulativeExp;
	private String wbsItemNumber;
	private String taskName;
	/**
	 * The dates are Strings, so their format comes from the code that fills this object and no
	 * parsing happens here.
	 */
	private String actualStartDate;
	private String actualEndDate;

	public String getTaskId() { return taskId; }
	public void setTaskId(String taskId) { this.taskId = taskId; }

	public Double getActCostWrkPerformed() { return actCostWrkPerformed; }
	public void setActCostWrkPerformed(Double actCostWrkPerformed) { this.actCostWrkPerformed = actCostWrkPerformed; }

	public Double getCumulativeExp() { return cumulativeExp; }
	public void setCumulativeExp(Double cumulativeExp) { this.cumulativeExp = cumulativeExp; }

	public String getWbsItemNumber() { return wbsItemNumber; }
	public void setWbsItemNumber(String wbsItemNumber) { this.wbsItemNumber = wbsItemNumber; }

	public String getTaskName() { return taskName; }
	public void setTaskName(String taskName) { this.taskName = taskName; }

	public String getActualStartDate() { return actualStartDate; }
	public void setActualStartDate(String actualStartDate) { this.actualStartDate = actualStartDate; }

	public String getActualEndDate() { return actualEndDate; }
	public void setActualEndDate(String actualEndDate) { this.actualEndDate = actualEndDate; }
}
