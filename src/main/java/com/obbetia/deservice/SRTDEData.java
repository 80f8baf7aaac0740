/*
 * Wraps a fastjson JSONObject: the sender adds string values and sends toByteArray(), and the
 * receiver parses the bytes and reads values by key. The text is UTF-8 both ways, so non-ASCII
 * values survive the round trip.
 */
package com.obbetia.deservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;

/**
 * A packet between client and SP: string values by key, sent as JSON text in UTF-8. The keys keep
 * the order in which they were added.
 */
public class SRTDEData {
	protected JSONObject values;

	public SRTDEData() {
		// The true argument makes the JSONObject ordered.
		values = new JSONObject(true);
	}

	/**
	 * Reads the first len bytes of a received packet.
	 */
	public SRTDEData(byte[] data, int len) {
		// Only the first len bytes count, so a receive buffer larger than the packet can be passed
		// as is.
		values = JSON.parseObject(new String(data, 0, len, StandardCharsets.UTF_8),
				Feature.OrderedField);
	}

	public void addValue(String key, String value) {
		values.put(key, value);
	}

	/**
	 * Null for a missing key.
	 */
	public String getStringValue(String key) {
		return values.getString(key);
	}

	public byte[] toByteArray() {
		return toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public String toString() {
		return values.toJSONString();
	}
}
