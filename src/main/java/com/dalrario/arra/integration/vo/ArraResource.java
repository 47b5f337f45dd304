/*
 * Carries a resource's object ID, name, type and price per unit, with plain getters and setters.
 */
package com.dalrario.arra.integration.vo;

/**
 * A resource with its price per unit.
 */
public class ArraResource {

	private Integer resourceObjectId;
	private String resourceName;
	/**
	 * A primitive double, so it reads 0.0 when never set and cannot tell an unset price from a
	 * zero one. resourceObjectId, an Integer, stays null instead.
	 */
	private double pricePerUnit;
	private String resourceType;

	public Integer getResourceObjectId() { return resourceObjectId; }
	public void setResourceObjectId(Integer resourceObjectId) { this.resourceObjectId = resourceObjectId; }

	public String getResourceName() { return resourceName; }
	public void setResourceName(String resourceName) { this.resourceName = resourceName; }

	public double getPricePerUnit() { return pricePerUnit; }
	public void setPricePerUnit(double pricePerUnit) { this.pricePerUnit = pricePerUnit; }

	public String getResourceType() { return resourceType; }
	public void setResourceType(String resourceType) { this.resourceType = resourceType; }
}
