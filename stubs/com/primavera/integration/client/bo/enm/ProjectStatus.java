/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.enm;

import com.primavera.integration.client.bo.Store;

/**
 * The status of a project or WBS, stored as its description.
 */
public enum ProjectStatus {
	PLANNED("Planned"), ACTIVE("Active"), INACTIVE("Inactive"), WHAT_IF("What-If");

	private final String description;

	ProjectStatus(String description) {
		this.description = description;
	}

	public static ProjectStatus getProjectStatus(String description) {
		return Store.find(ProjectStatus.class, description);
	}

	public String getDescription() {
		return description;
	}

	public String toString() {
		return description;
	}
}
