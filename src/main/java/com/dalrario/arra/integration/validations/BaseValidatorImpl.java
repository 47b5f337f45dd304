package com.dalrario.arra.integration.validations;

import java.io.InputStream;

/**
 * Base for validators that check an uploaded file before it is processed.
 */
public abstract class BaseValidatorImpl {

	/**
	 * Returns true when the file passes this validator's checks.
	 */
	public abstract boolean validateFile(InputStream is);
}
