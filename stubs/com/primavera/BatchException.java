/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera;

public class BatchException extends Exception {

	public BatchException(String message) {
		super(message);
	}
}
