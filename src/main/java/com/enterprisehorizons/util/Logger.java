/*
 * Forwards messages to java.util.logging, looking up on every call a logger named after the given
 * class, so levels set for that class name apply.
 */
package com.enterprisehorizons.util;

import java.util.logging.Level;

/**
 * Static logging helpers over java.util.logging, one logger per calling class.
 */
public class Logger {

	public static void error(String message, Class cls, Throwable t) {
		getLogger(cls).log(Level.SEVERE, message, t);
	}

	public static void error(String message, Class cls) {
		getLogger(cls).severe(message);
	}

	public static void debug(String message, Class cls) {
		// Logged at FINE, the same level isDebugEnabled tests.
		getLogger(cls).fine(message);
	}

	public static void info(String message, Class cls) {
		getLogger(cls).info(message);
	}

	public static boolean isDebugEnabled(Class cls) {
		return getLogger(cls).isLoggable(Level.FINE);
	}

	private static java.util.logging.Logger getLogger(Class cls) {
		return java.util.logging.Logger.getLogger(cls.getName());
	}
}
