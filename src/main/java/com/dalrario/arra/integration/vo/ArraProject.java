/*
 * Carries a project's name and start date together with its WBS and risk lists.
 */
package com.dalrario.arra.integration.vo;

import java.util.Date;
import java.util.List;

/**
 * A project with its WBS and risk lists.
 */
public class ArraProject {

	private Date projectStartDate;
	private String projectName;
	/**
	 * Raw Lists, so their element type is not checked. The setters store the caller's reference
	 * and the getters return it, so a later change to the list shows up here.
	 */
	private List wbsList;
	private List riskList;

	public Date getProjectStartDate() { return projectStartDate; }
	public void setProjectStartDate(Date projectStartDate) { this.projectStartDate = projectStartDate; }

	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }

	public List getWbsList() { return wbsList; }
	public void setWbsList(List wbsList) { this.wbsList = wbsList; }

	public List getRiskList() { return riskList; }
	public void setRiskList(List riskList) { this.riskList = riskList; }
}
