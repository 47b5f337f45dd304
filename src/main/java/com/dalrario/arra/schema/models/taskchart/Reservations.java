/*
 * Collects Reservation objects in insertion order, in a list created with the object, so the list
 * is never null.
 */
package com.dalrario.arra.schema.models.taskchart;

import java.util.ArrayList;
import java.util.List;

/**
 * List of task chart reservations.
 */
public class Reservations {

	private List<Reservation> reservations = new ArrayList<Reservation>();

	public void addReservation(Reservation reservation) { reservations.add(reservation); }
	/**
	 * Returns the live list, not a copy. Changes made through it show up here.
	 */
	public List<Reservation> getReservations() { return reservations; }
}
