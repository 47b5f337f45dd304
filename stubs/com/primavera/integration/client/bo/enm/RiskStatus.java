/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.enm;

import com.primavera.integration.client.bo.Store;

import java.util.Arrays;

/**
 * A risk's status, stored as its description.
 */
public enum RiskStatus {
	PROPOSED("Proposed"), OPEN("Open"), ACTIVE("Active"), REJECTED("Rejected"), MANAGED("Managed"), IMPACTED("Impacted");

	private final String description;

	RiskStatus(String description) {
		this.description = description;
	}

	public static RiskStatus getRiskStatus(String description) {
		return Store.find(RiskStatus.class, description);
	}

	public static String[] getEnumDescriptions() {
		return Arrays.stream(values()).map(RiskStatus::toString).toArray(String[]::new);
	}

	public String toString() {
		return description;
	}
}
