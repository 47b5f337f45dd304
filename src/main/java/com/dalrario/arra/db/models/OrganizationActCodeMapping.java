package com.dalrario.arra.db.models;

/**
 * Maps an organization to an activity code.
 */
public class OrganizationActCodeMapping {

	/**
	 * The class holds only the code, which is null until set.
	 */
	private String activityCode;

	public String getActivityCode() { return activityCode; }
	public void setActivityCode(String activityCode) { this.activityCode = activityCode; }
}
