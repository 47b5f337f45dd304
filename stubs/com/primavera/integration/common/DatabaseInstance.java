/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.common;

/**
 * One of the server's project databases.
 */
public class DatabaseInstance {

	private final String databaseId;
	private final String name;
	private final String url;

	public DatabaseInstance(String databaseId, String name, String url) {
		this.databaseId = databaseId;
		this.name = name;
		this.url = url;
	}

	public String getDatabaseId() {
		return databaseId;
	}
}
