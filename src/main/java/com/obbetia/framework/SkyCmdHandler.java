/*
 * Static registry: the host calls setSkyCmdHandlers, and SDK code fetches the handler with
 * getSkyCmdHandlers to reach the services; before the host sets one, it gets null.
 */
package com.obbetia.framework;

import com.obbetia.defines.SkyModuleDefs;

/**
 * Holds the command handler through which the SDK reaches the TV's services. The program that
 * hosts the SDK (on a TV, its service framework) hands it in with setSkyCmdHandlers.
 */
public class SkyCmdHandler {
	public interface ISkyCmdHandler {
		void sendCommand(SkyModuleDefs.SKY_SERVICE target, SkyCmd cmd);

		/**
		 * Unlike sendCommand, gives back the service's answer as a SkyAck.
		 */
		SkyAck execCommand(SkyModuleDefs.SKY_SERVICE target, SkyCmd cmd);
	}

	private static ISkyCmdHandler handler;

	public static void setSkyCmdHandlers(ISkyCmdHandler cmdHandler) {
		handler = cmdHandler;
	}

	public static ISkyCmdHandler getSkyCmdHandlers() {
		return handler;
	}
}
