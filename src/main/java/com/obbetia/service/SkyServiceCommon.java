/*
 * Answers environment lookups from the platform settings, rereading them on each call.
 */
package com.obbetia.service;

import com.obbetia.config.SkyGeneralConfig;

/**
 * The TV's environment values, read from the platform settings.
 */
public class SkyServiceCommon {
	public static String getEnv(String name) {
		return SkyGeneralConfig.getConfig(name);
	}
}
