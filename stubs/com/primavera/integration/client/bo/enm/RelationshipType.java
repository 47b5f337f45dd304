/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.enm;

/**
 * How a relationship ties its predecessor to its successor, stored as its description.
 */
public enum RelationshipType {
	FINISH_TO_START("Finish to Start"), START_TO_START("Start to Start"), FINISH_TO_FINISH("Finish to Finish"),
	START_TO_FINISH("Start to Finish");

	private final String description;

	RelationshipType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String toString() {
		return description;
	}
}
