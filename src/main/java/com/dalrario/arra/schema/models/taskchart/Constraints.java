/*
 * Collects Constraint objects in insertion order, in a list created with the object, so the list
 * is never null.
 */
package com.dalrario.arra.schema.models.taskchart;

import java.util.ArrayList;
import java.util.List;

/**
 * List of task chart constraints.
 */
public class Constraints {

	private List<Constraint> constraints = new ArrayList<Constraint>();

	public void addConstraint(Constraint constraint) { constraints.add(constraint); }
	/**
	 * Returns the live list, not a copy. Changes made through it show up here.
	 */
	public List<Constraint> getConstraints() { return constraints; }
}
