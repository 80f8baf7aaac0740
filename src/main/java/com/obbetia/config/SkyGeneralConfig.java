/*
 * Looks up one key per call and loads the properties anew each time, so a changed file counts at
 * once; a set system property replaces the bundled resource entirely.
 */
package com.obbetia.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The platform's settings: the key=value file skyconfig.properties that ships with the SDK, or
 * the file that the system property "sky.config" names.
 */
public class SkyGeneralConfig {
	public static final String CONFIG_PROPERTY = "sky.config";

	public static String getConfig(String key) {
		Properties config = new Properties();
		String path = System.getProperty(CONFIG_PROPERTY);
		try (InputStream in = path != null ? new FileInputStream(path)
				: SkyGeneralConfig.class.getResourceAsStream("/skyconfig.properties")) {
			// With no bundled resource, every key gives null.
			if (in != null) {
				config.load(in);
			}
		} catch (IOException e) {
			return null;
		}
		return config.getProperty(key);
	}
}
