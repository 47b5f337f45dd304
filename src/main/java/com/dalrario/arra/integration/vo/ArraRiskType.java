/*
 * Carries a risk type's name and its Integer object ID, which stays null until setRiskTypeObjId is
 * called.
 */
package com.dalrario.arra.integration.vo;

/**
 * A risk type.
 */
public class ArraRiskType {

	private String riskTypeName;
	private Integer riskTypeObjId;

	public String getRiskTypeName() { return riskTypeName; }
	public void setRiskTypeName(String riskTypeName) { this.riskTypeName = riskTypeName; }

	public Integer getRiskTypeObjId() { return riskTypeObjId; }
	public void setRiskTypeObjId(Integer riskTypeObjId) { this.riskTypeObjId = riskTypeObjId; }
}
