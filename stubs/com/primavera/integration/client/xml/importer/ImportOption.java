/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.xml.importer;

import java.util.Arrays;

/**
 * What an import does with an object whose ObjectId is taken: update the stored one, or add it
 * with a new ObjectId.
 */
public enum ImportOption {
	UPDATE_EXISTING, CREATE_NEW;

	public static String[] getEnumValues() {
		return Arrays.stream(values()).map(ImportOption::name).toArray(String[]::new);
	}
}
