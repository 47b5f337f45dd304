package com.dalrario.arra.utils;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Static access to the settings in the classpath file arra.properties.
 */
public class ArraUtils {

	private static Properties properties = null;

	/**
	 * Returns the value of key, or null when arra.properties does not have it.
	 */
	public static String getPropertyValue(String key) {
		return getProperties().getProperty(key);
	}

	/**
	 * Loaded once and then cached. properties is assigned only after a successful load, so a
	 * failed load is tried again on the next call.
	 */
	private static synchronized Properties getProperties() {
		if (properties == null) {
			Properties loaded = new Properties();
			try (InputStream is = ArraUtils.class.getClassLoader().getResourceAsStream("arra.properties")) {
				loaded.load(is);
			} catch (IOException e) {
				// Checked IOException is rethrown unchecked, so callers need no throws clause.
				throw new EHRuntimeException(e);
			}
			properties = loaded;
		}
		return properties;
	}
}
