/*
 * Names itself SensorService to the base class; all the work is in SRTDEService.
 */
package com.obbetia.deservice;

/**
 * The sensor service: position and accuracy events go to the SP through it.
 */
public class SRTDESensorService extends SRTDEService {
	public SRTDESensorService() {
		super("SensorService");
	}
}
