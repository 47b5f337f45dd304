/*
 * Carries one project risk between the adaptor and its callers. It holds the project, WBS and
 * resource the risk is tied to, and its name, type, status, priority, responsible manager,
 * description and control plan. It also holds the risk's exposure and impact figures. Names and
 * matching object IDs sit side by side: riskType with riskTypeObjectId, riskRespManager with
 * riskRespMgrObjId, and riskResourceName with riskResourceObjId. ImportExample prints the name,
 * WBS name, status, priority and type of each risk.
 */
package com.dalrario.arra.integration.vo;

import java.util.Date;

/**
 * A project risk.
 */
public class ArraRisk {

	private String projectId;
	private String wbsName;
	private String riskResourceId;
	private String riskResourceName;
	private String riskResource;
	private String riskRespManager;
	private String riskType;
	/**
	 * The labor and nonlabor units are Strings while the expense costs are double, so the units
	 * need parsing before any arithmetic.
	 */
	private String riskExpLaborUnits;
	private String riskExpNonlaborUnits;
	/**
	 * A primitive double that defaults to 0.0, so unlike the two -1 fields below it cannot mark
	 * itself unset.
	 */
	private double riskExpExpenseCost;
	private String riskName;
	private String wbsCode;
	/**
	 * The Integer object IDs stay null until set. Callers must test for null before unboxing.
	 */
	private Integer riskResourceObjId;
	private String riskStatus;
	private String riskPriority;
	/**
	 * The setters store the caller's Date reference, so changing that Date object afterwards
	 * changes the value held here.
	 */
	private Date riskIdentifiedDate;
	private Date riskImpactDate;
	private String riskImpactLaborUnits;
	private String riskImpactNonlaborUnits;
	// The next two start at -1, meaning unset
	private double riskImpactExpenseCost = -1;
	/**
	 * Because the unset marker is -1, a stored 0 means an explicit zero, not a missing value. Any
	 * setter call replaces the marker.
	 */
	private double riskProbability = -1;
	private String riskControlPlan;
	private String riskDescription;
	private Integer riskTypeObjectId;
	private Integer riskRespMgrObjId;
	/**
	 * A primitive boolean, false until setPerformOperation(true) is called, and read through
	 * getPerformOperation.
	 */
	private boolean performOperation;

	public String getProjectId() { return projectId; }
	public void setProjectId(String projectId) { this.projectId = projectId; }

	public String getWbsName() { return wbsName; }
	public void setWbsName(String wbsName) { this.wbsName = wbsName; }

	public String getRiskResourceId() { return riskResourceId; }
	public void setRiskResourceId(String riskResourceId) { this.riskResourceId = riskResourceId; }

	public String getRiskResourceName() { return riskResourceName; }
	public void setRiskResourceName(String riskResourceName) { this.riskResourceName = riskResourceName; }

	public String getRiskResource() { return riskResource; }
	public void setRiskResource(String riskResource) { this.riskResource = riskResource; }

	public String getRiskRespManager() { return riskRespManager; }
	public void setRiskRespManager(String riskRespManager) { this.riskRespManager = riskRespManager; }

	public String getRiskType() { return riskType; }
	public void setRiskType(String riskType) { this.riskType = riskType; }

	public String getRiskExpLaborUnits() { return riskExpLaborUnits; }
	public void setRiskExpLaborUnits(String riskExpLaborUnits) { this.riskExpLaborUnits = riskExpLaborUnits; }

	public String getRiskExpNonlaborUnits() { return riskExpNonlaborUnits; }
	public void setRiskExpNonlaborUnits(String riskExpNonlaborUnits) { this.riskExpNonlaborUnits = riskExpNonlaborUnits; }

	public double getRiskExpExpenseCost() { return riskExpExpenseCost; }
	public void setRiskExpExpenseCost(double riskExpExpenseCost) { this.riskExpExpenseCost = riskExpExpenseCost; }

	public String getRiskName() { return riskName; }
	public void setRiskName(String riskName) { this.riskName = riskName; }

	public String getWbsCode() { return wbsCode; }
	public void setWbsCode(String wbsCode) { this.wbsCode = wbsCode; }

	public Integer getRiskResourceObjId() { return riskResourceObjId; }
	public void setRiskResourceObjId(Integer riskResourceObjId) { this.riskResourceObjId = riskResourceObjId; }

	public String getRiskStatus() { return riskStatus; }
	public void setRiskStatus(String riskStatus) { this.riskStatus = riskStatus; }

	public String getRiskPriority() { return riskPriority; }
	public void setRiskPriority(String riskPriority) { this.riskPriority = riskPriority; }

	public Date getRiskIdentifiedDate() { return riskIdentifiedDate; }
	public void setRiskIdentifiedDate(Date riskIdentifiedDate) { this.riskIdentifiedDate = riskIdentifiedDate; }

	public Date getRiskImpactDate() { return riskImpactDate; }
	public void setRiskImpactDate(Date riskImpactDate) { this.riskImpactDate = riskImpactDate; }

	public String getRiskImpactLaborUnits() { return riskImpactLaborUnits; }
	public void setRiskImpactLaborUnits(String riskImpactLaborUnits) { this.riskImpactLaborUnits = riskImpactLaborUnits; }

	public String getRiskImpactNonlaborUnits() { return riskImpactNonlaborUnits; }
	public void setRiskImpactNonlaborUnits(String riskImpactNonlaborUnits) { this.riskImpactNonlaborUnits = riskImpactNonlaborUnits; }

	public double getRiskImpactExpenseCost() { return riskImpactExpenseCost; }
	public void setRiskImpactExpenseCost(double riskImpactExpenseCost) { this.riskImpactExpenseCost = riskImpactExpenseCost; }

	public double getRiskProbability() { return riskProbability; }
	public void setRiskProbability(double riskProbability) { this.riskProbability = riskProbability; }

	public String getRiskControlPlan() { return riskControlPlan; }
	public void setRiskControlPlan(String riskControlPlan) { this.riskControlPlan = riskControlPlan; }

	public String getRiskDescription() { return riskDescription; }
	public void setRiskDescription(String riskDescription) { this.riskDescription = riskDescription; }

	public Integer getRiskTypeObjectId() { return riskTypeObjectId; }
	public void setRiskTypeObjectId(Integer riskTypeObjectId) { this.riskTypeObjectId = riskTypeObjectId; }

	public Integer getRiskRespMgrObjId() { return riskRespMgrObjId; }
	public void setRiskRespMgrObjId(Integer riskRespMgrObjId) { this.riskRespMgrObjId = riskRespMgrObjId; }

	public boolean getPerformOperation() { return performOperation; }
	public void setPerformOperation(boolean performOperation) { this.performOperation = performOperation; }
}
