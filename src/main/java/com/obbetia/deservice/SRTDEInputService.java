/*
 * Names itself InputService to the base class; all the work is in SRTDEService.
 */
package com.obbetia.deservice;

/**
 * The tracker service: key, mouse, wheel and text events go to the SP through it.
 */
public class SRTDEInputService extends SRTDEService {
	public SRTDEInputService() {
		super("InputService");
	}
}
