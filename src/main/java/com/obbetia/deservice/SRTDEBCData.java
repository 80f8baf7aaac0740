/*
 * Adds an int reader to SRTDEData; both constructors only pass through, so building and parsing
 * work as in the base class.
 */
package com.obbetia.deservice;

/**
 * The search and connect packets (SQ, SF, BROADCAST, CONREQ and its response). toString() gives
 * the packet text that is sent.
 */
public class SRTDEBCData extends SRTDEData {
	public SRTDEBCData() {
		super();
	}

	public SRTDEBCData(byte[] data, int len) {
		super(data, len);
	}

	/**
	 * 0 for a missing key. A value added as text is read as its number.
	 */
	public int getIntValue(String key) {
		return values.getIntValue(key);
	}
}
