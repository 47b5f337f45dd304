/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo.enm;

/**
 * An activity's status, stored and written as its code.
 */
public enum ActivityStatus {
	NOT_STARTED("TK_NotStart"), IN_PROGRESS("TK_Active"), COMPLETED("TK_Complete");

	private final String code;

	ActivityStatus(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}
}
