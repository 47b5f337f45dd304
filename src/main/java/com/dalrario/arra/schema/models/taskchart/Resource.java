/*
 * Carries a task chart resource's ID, name and quantity as Strings. Quantity is not parsed, so
 * callers do any numeric checks.
 */
package com.dalrario.arra.schema.models.taskchart;

/**
 * A task chart resource.
 */
public class Resource {

	private String id;
	private String name;
	private String quantity;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getQuantity() { return quantity; }
	public void setQuantity(String quantity) { this.quantity = quantity; }
}
