/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client;

public class ClientException extends Exception {

	public ClientException(String message) {
		super(message);
	}
}
