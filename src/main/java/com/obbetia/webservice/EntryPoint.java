/*
 * Builds a host's web service URL: plain http, the host as given, and a fixed path.
 */
package com.obbetia.webservice;

/**
 * The web service entry point of a host, e.g. http://ep.example/webservices/webservice_ep.php.
 */
public class EntryPoint {
	public static String getEntryPoint(String host) {
		return "http://" + host + "/webservices/webservice_ep.php";
	}
}
