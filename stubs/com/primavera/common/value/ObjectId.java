/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.common.value;

/**
 * The unique key of a business object.
 */
public class ObjectId {

	private final int id;

	public ObjectId(int id) {
		this.id = id;
	}

	public Integer toInteger() {
		return id;
	}

	public String toString() {
		return String.valueOf(id);
	}
}
