/*
 * Wraps the SkyData that a service returns from execCommand; the result is fixed at construction.
 */
package com.obbetia.framework;

/**
 * A service's answer to an executed command.
 */
public class SkyAck {
	private final SkyData result;

	public SkyAck(SkyData result) {
		this.result = result;
	}

	public SkyData getResult() {
		return result;
	}
}
