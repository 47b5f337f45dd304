package com.dalrario.arra.db.models;

/**
 * Maps an organization to a WBS code.
 */
public class OrganizationWBSMapping {

	/**
	 * The class holds only the code, which is null until set.
	 */
	private String wbsCode;

	public String getWbsCode() { return wbsCode; }
	public void setWbsCode(String wbsCode) { this.wbsCode = wbsCode; }
}
