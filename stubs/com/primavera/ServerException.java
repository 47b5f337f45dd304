/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera;

public class ServerException extends Exception {

	public ServerException(String message) {
		super(message);
	}
}
