/*
 * Contract between SkyPluginManager and a plugin: init gets a Context and the manager as host,
 * release ends the plugin, and either may throw SkyPluginException.
 */
package com.obbetia.framework.skysdk.plugins;

import android.content.Context;

/**
 * The class each plugin file holds. SkyPluginManager makes it through its public no-argument
 * constructor, calls init with itself as the host, and release when it releases its plugins.
 */
public abstract class SkyPlugin {
	/**
	 * The host side of a plugin, which SkyPluginManager implements.
	 */
	public interface ISkyPlugin {
		boolean ready();
	}

	public abstract void init(Context context, ISkyPlugin host) throws SkyPluginException;

	public abstract void release() throws SkyPluginException;
}
