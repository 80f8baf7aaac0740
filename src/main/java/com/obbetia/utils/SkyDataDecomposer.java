/*
 * Parses the text once, in the constructor, into an ordered map that the getters then read.
 */
package com.obbetia.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits the "@str:name=value;name=value;" text that SkyStringValueReader builds into its values.
 */
public class SkyDataDecomposer {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public SkyDataDecomposer(String text) {
		if (text == null) {
			return;
		}
		// The prefix up to the first ':' is dropped only for text that starts with '@'.
		if (text.startsWith("@") && text.indexOf(':') > 0) {
			text = text.substring(text.indexOf(':') + 1);
		}
		for (String pair : text.split(";")) {
			int eq = pair.indexOf('=');
			// A pair with no '=' or no name is skipped, and a repeated name keeps its last value;
			// "@str:a=1;=2;b;a=3;" gives a=3 only.
			if (eq > 0) {
				values.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
	}

	/** The value of the name, or null when the text has none. */
	public String getStringValue(String name) {
		return values.get(name);
	}

	/** All the values, in the order of the text. */
	public Map<String, String> getValues() {
		return values;
	}
}
