package com.enterprisehorizons.exception;

/**
 * Unchecked exception used throughout the product to wrap failures.
 */
public class EHRuntimeException extends RuntimeException {

	public EHRuntimeException(String message) {
		super(message);
	}

	/**
	 * Keeps the original failure as the cause, so callers can inspect it with getCause.
	 */
	public EHRuntimeException(Throwable cause) {
		super(cause);
	}
}
