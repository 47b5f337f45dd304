package com.dalrario.db.model.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Static helpers for stored database credentials.
 */
public class SecurityDBUtils {

	/**
	 * Returns the plain password from its stored Base64 form.
	 */
	public static String getDecreptedPassword(String stored) {
		// Invalid Base64 makes the decoder throw IllegalArgumentException. The decoded bytes are
		// read as UTF-8.
		return new String(Base64.getDecoder().decode(stored), StandardCharsets.UTF_8);
	}
}
