/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.enm;

import com.primavera.integration.client.bo.Store;

import java.util.Arrays;

/**
 * A risk's priority, stored as its description.
 */
public enum RiskPriority {
	VERY_LOW("Very Low"), LOW("Low"), MEDIUM("Medium"), HIGH("High"), VERY_HIGH("Very High");

	private final String description;

	RiskPriority(String description) {
		this.description = description;
	}

	public static RiskPriority getRiskPriority(String description) {
		return Store.find(RiskPriority.class, description);
	}

	public static String[] getEnumDescriptions() {
		return Arrays.stream(values()).map(RiskPriority::toString).toArray(String[]::new);
	}

	public String toString() {
		return description;
	}
}
