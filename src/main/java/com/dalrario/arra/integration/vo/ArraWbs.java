/*
 * Carries one WBS element's ID, code, name, status and opening and closing dates, all as Strings
 * with plain getters and setters.
 */
package com.dalrario.arra.integration.vo;

/**
 * A WBS element.
 */
public class ArraWbs {

	private String wbsId;
	private String wbsCode;
	private String wbsName;
	private String wbsStatus;
	/**
	 * The dates are Strings, so their format is whatever the filling code wrote, and no date
	 * checks happen here.
	 */
	private String wbsOpeningDate;
	private String wbsClosingDate;

	public String getWbsId() { return wbsId; }
	public void setWbsId(String wbsId) { this.wbsId = wbsId; }

	public String getWbsCode() { return wbsCode; }
	public void setWbsCode(String wbsCode) { this.wbsCode = wbsCode; }

	public String getWbsName() { return wbsName; }
	public void setWbsName(String wbsName) { this.wbsName = wbsName; }

	public String getWbsStatus() { return wbsStatus; }
	public void setWbsStatus(String wbsStatus) { this.wbsStatus = wbsStatus; }

	public String getWbsOpeningDate() { return wbsOpeningDate; }
	public void setWbsOpeningDate(String wbsOpeningDate) { this.wbsOpeningDate = wbsOpeningDate; }

	public String getWbsClosingDate() { return wbsClosingDate; }
	public void setWbsClosingDate(String wbsClosingDate) { this.wbsClosingDate = wbsClosingDate; }
}
