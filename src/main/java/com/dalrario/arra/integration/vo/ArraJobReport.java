/*
 * Carries one job category's row of a jobs report. The organization, grouping value and funding
 * share are Strings, and the planned and actual hour totals are Double, with plain getters and
 * setters.
 */
package com.dalrario.arra.integration.vo;

/**
 * One row of the jobs report: planned and actual hours of a job category.
 */
public class ArraJobReport {

	private String jobCategory;
	private String groupColumn;
	private String orgName;
	/**
	 * A String, not a number, so any arithmetic on it needs the caller to parse it first.
	 */
	private String percentFundedByArra;
	/**
	 * Both totals are Double wrappers, so a missing total is null and unboxing it throws
	 * NullPointerException.
	 */
	private Double totalActualHours;
	private Double totalPlannedHours;

	public String getJobCategory() { return jobCategory; }
	public void setJobCategory(String jobCategory) { this.jobCategory = jobCategory; }

	public String getGroupColumn() { return groupColumn; }
	public void setGroupColumn(String groupColumn) { this.groupColumn = groupColumn; }

	public String getOrgName() { return orgName; }
	public void setOrgName(String orgName) { this.orgName = orgName; }

	public String getPercentFundedByArra() { return percentFundedByArra; }
	public void setPercentFundedByArra(String percentFundedByArra) { this.percentFundedByArra = percentFundedByArra; }

	public Double getTotalActualHours() { return totalActualHours; }
	public void setTotalActualHours(Double totalActualHours) { this.totalActualHours = totalActualHours; }

	public Double getTotalPlannedHours() { return totalPlannedHours; }
	public void setTotalPlannedHours(Double totalPlannedHours) { this.totalPlannedHours = totalPlannedHours; }
}
