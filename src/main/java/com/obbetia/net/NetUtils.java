/*
 * Finds this machine's address with java.net only.
 */
package com.obbetia.net;

import com.obbetia.logger.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network facts about this machine.
 */
public class NetUtils {
	/**
	 * The first IPv4 address of an interface that is up and not loopback; the loopback address if
	 * there is none.
	 */
	public static String getIp() {
		try {
			// Interfaces come in the system's order, and within the first usable one the first
			// IPv4 address wins; IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback())
					continue;
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address)
						return addr.getHostAddress();
				}
			}
		} catch (SocketException e) {
			// An enumeration error is logged and falls through to the loopback address.
			Logger.e("NetUtils: " + e);
		}
		return InetAddress.getLoopbackAddress().getHostAddress();
	}
}
