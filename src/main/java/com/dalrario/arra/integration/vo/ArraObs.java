package com.dalrario.arra.integration.vo;

/**
 * An OBS node, used as a responsible manager.
 */
public class ArraObs {

	private String obsName;
	/**
	 * Boxed, so it may be null until set.
	 */
	private Integer obsObjectId;

	public String getObsName() { return obsName; }
	public void setObsName(String obsName) { this.obsName = obsName; }

	public Integer getObsObjectId() { return obsObjectId; }
	public void setObsObjectId(Integer obsObjectId) { this.obsObjectId = obsObjectId; }
}
