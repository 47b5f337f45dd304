package com.dalrario.stas.config;

import com.enterprisehorizons.exception.EHRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out settings by configuration type, read from the classpath file
 * &lt;configType&gt;.properties.
 */
public class GenericConfigurationManager {

	/**
	 * Created eagerly when the class loads, so there is no lazy-initialisation race.
	 */
	private static final GenericConfigurationManager INSTANCE = new GenericConfigurationManager();

	private GenericConfigurationManager() {
	}

	public static GenericConfigurationManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the settings as a Map of String to String; an absent file gives an empty map.
	 */
	public Map getConfigMapByConfigType(String configType) {
		Map<String, String> config = new HashMap<String, String>();
		try (InputStream is = GenericConfigurationManager.class.getClassLoader()
				.getResourceAsStream(configType + ".properties")) {
			if (is != null) {
				Properties properties = new Properties();
				properties.load(is);
				// Only String keys and values are copied.
				for (String key : properties.stringPropertyNames()) {
					config.put(key, properties.getProperty(key));
				}
			}
		} catch (IOException e) {
			throw new EHRuntimeException(e);
		}
		return config;
	}
}
