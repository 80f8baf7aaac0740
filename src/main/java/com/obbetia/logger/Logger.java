/*
 * Prefixes each message with its level letter; d and i print to standard out and e to standard
 * error, and the long names only forward to them.
 */
package com.obbetia.logger;

/**
 * Plain Java logging, so that code without Android can log.
 */
public class Logger {
	public static void d(String msg) {
		System.out.println("D " + msg);
	}

	public static void i(String msg) {
		System.out.println("I " + msg);
	}

	public static void e(String msg) {
		System.err.println("E " + msg);
	}

	public static void debug(String msg) {
		d(msg);
	}

	public static void info(String msg) {
		i(msg);
	}

	public static void error(String msg) {
		e(msg);
	}
}
