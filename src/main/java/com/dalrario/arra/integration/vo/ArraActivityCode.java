/*
 * Carries an activity code's ID, name and value as three plain String fields, each null until its
 * setter is called, with no checks or conversion.
 */
package com.dalrario.arra.integration.vo;

/**
 * An activity code with its value.
 */
public class ArraActivityCode {

	private String activityCodeId;
	private String activityCodeValue;
	private String activityCodeName;

	public String getActivityCodeId() { return activityCodeId; }
	public void setActivityCodeId(String activityCodeId) { this.activityCodeId = activityCodeId; }

	public String getActivityCodeValue() { return activityCodeValue; }
	public void setActivityCodeValue(String activityCodeValue) { this.activityCodeValue = activityCodeValue; }

	public String getActivityCodeName() { return activityCodeName; }
	public void setActivityCodeName(String activityCodeName) { this.activityCodeName = activityCodeName; }
}
