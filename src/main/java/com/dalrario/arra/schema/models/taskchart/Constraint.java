/*
 * Carries one relationship in a task chart: its from and to ends and its type, all as Strings with
 * no checks.
 */
package com.dalrario.arra.schema.models.taskchart;

/**
 * A relationship between two activities.
 */
public class Constraint {

	private String from;
	private String to;
	private String type;

	public String getFrom() { return from; }
	public void setFrom(String from) { this.from = from; }

	public String getTo() { return to; }
	public void setTo(String to) { this.to = to; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
