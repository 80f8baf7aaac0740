/*
 * Immutable command: the service reads its name with getCmd and its SkyData parameters with
 * getParams.
 */
package com.obbetia.framework;

/**
 * A command for one of the TV's services: its name and its parameters.
 */
public class SkyCmd {
	public enum Priority {
		HIGH,
	}

	private final Priority priority;
	private final String cmd;
	private final SkyData params;
	private final boolean needAck;

	public SkyCmd(Priority priority, String cmd, SkyData params) {
		// The short form sets needAck to false.
		this(priority, cmd, params, false);
	}

	public SkyCmd(Priority priority, String cmd, SkyData params, boolean needAck) {
		this.priority = priority;
		this.cmd = cmd;
		this.params = params;
		this.needAck = needAck;
	}

	public String getCmd() {
		return cmd;
	}

	public SkyData getParams() {
		return params;
	}
}
