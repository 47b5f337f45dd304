/*
 * Pairs a resource with an activity in a task chart, holding both as Strings with plain getters
 * and setters.
 */
package com.dalrario.arra.schema.models.taskchart;

/**
 * A resource reserved by an activity.
 */
public class Reservation {

	private String resource;
	private String activity;

	public String getResource() { return resource; }
	public void setResource(String resource) { this.resource = resource; }

	public String getActivity() { return activity; }
	public void setActivity(String activity) { this.activity = activity; }
}
