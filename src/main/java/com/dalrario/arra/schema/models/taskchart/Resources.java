/*
 * Collects Resource objects in insertion order, in a list created with the object, so the list is
 * never null.
 */
package com.dalrario.arra.schema.models.taskchart;

import java.util.ArrayList;
import java.util.List;

/**
 * List of task chart resources.
 */
public class Resources {

	private List<Resource> resources = new ArrayList<Resource>();

	public void addResource(Resource resource) { resources.add(resource); }
	/**
	 * Returns the live list, not a copy, so changes made through it show up here.
	 */
	public List<Resource> getResources() { return resources; }
}
