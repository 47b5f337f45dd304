package com.enterprisehorizons.util;

/**
 * Static helpers for null checks and number parsing.
 */
public class StringUtils {

	/**
	 * True for null and for a String that is empty after trimming.
	 */
	public static boolean isNull(Object value) {
		if (value == null) {
			return true;
		}
		// Whitespace-only strings count as null; a non-String object never does, however it
		// prints.
		return value instanceof String && ((String) value).trim().length() == 0;
	}

	/**
	 * Parses the value's text as an int; 0 for null.
	 */
	public static int getInt(Object value) {
		if (value == null) {
			return 0;
		}
		// Only null maps to 0; empty or non-numeric text throws NumberFormatException.
		return Integer.parseInt(String.valueOf(value).trim());
	}

	/**
	 * Parses the value's text as a double; 0 for null.
	 */
	public static double getDouble(Object value) {
		if (value == null) {
			return 0;
		}
		// Same rule as getInt: null is 0, and text that is not a number throws.
		return Double.parseDouble(String.valueOf(value).trim());
	}
}
