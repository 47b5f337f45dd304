/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client.bo;

public class BusinessObjectException extends Exception {

	public BusinessObjectException(String message) {
		super(message);
	}
}
