/*
 * Groups a task chart's constraint, resource and reservation holders into one object. Each holder
 * starts null and is set as a whole.
 */
package com.dalrario.arra.schema.models.taskchart;

/**
 * Task chart data: constraints, resources and reservations.
 */
public class Schedule {

	/**
	 * A holder may be null, but once a Constraints, Resources or Reservations object exists, its
	 * inner list exists too.
	 */
	private Constraints constraints;
	private Resources resources;
	private Reservations reservations;

	public Constraints getConstraints() { return constraints; }
	public void setConstraints(Constraints constraints) { this.constraints = constraints; }

	public Resources getResources() { return resources; }
	public void setResources(Resources resources) { this.resources = resources; }

	public Reservations getReservations() { return reservations; }
	public void setReservations(Reservations reservations) { this.reservations = reservations; }
}
