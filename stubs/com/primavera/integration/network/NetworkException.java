/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.network;

public class NetworkException extends Exception {

	public NetworkException(String message) {
		super(message);
	}
}
