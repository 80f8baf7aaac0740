/*
 * Checked exception that a plugin throws, carrying only a message.
 */
package com.obbetia.framework.skysdk.plugins;

/**
 * Thrown by a plugin whose init or release fails.
 */
public class SkyPluginException extends Exception {
	public SkyPluginException(String message) {
		super(message);
	}
}
