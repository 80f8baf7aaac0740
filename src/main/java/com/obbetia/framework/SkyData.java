/*
 * Keeps every value encoded in the map, so add encodes once and each getter decodes once; toString
 * then only joins, gzips and Base64-encodes, and the text constructor undoes this through
 * SkyDataDecomposer. Because encoding turns ';' and '=' into %3B and %3D, no value can break the
 * split.
 */
package com.obbetia.framework;

import com.obbetia.utils.SkyDataDecomposer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Key/value data that the modules build and read. Its text form is the platform's: the Base64 of
 * the gzip of "@str:key=value;key=value;", each value percent-encoded (UTF-8). A list is
 * "[item,item,]" with each item percent-encoded, ints and booleans are their text. toString()
 * gives the text that new SkyData(String) reads back. A missing key gives null, 0 or false; a null
 * value is left out.
 */
public class SkyData {
	/** Each value in its percent-encoded form, in the order added. */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public SkyData() {
	}

	public SkyData(String text) {
		// Null or empty text gives an empty SkyData; other text that is not Base64 of gzip throws
		// IllegalArgumentException.
		if (text != null && !text.isEmpty()) {
			values.putAll(new SkyDataDecomposer(unzip(text)).getValues());
		}
	}

	public void add(String key, String value) {
		if (value == null) {
			// Removing the key instead of storing a null keeps it out of the text, so a later
			// getString gives null, as for a key never added.
			values.remove(key);
		} else {
			values.put(key, encode(value));
		}
	}

	public void add(String key, int value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, boolean value) {
		add(key, String.valueOf(value));
	}

	public void add(String key, List<String> value) {
		if (value == null) {
			values.remove(key);
			return;
		}
		// Example: the items "a,b" and "c" become "[a%2Cb,c,]", which add(String) then encodes a
		// second time, so each item's own comma stays apart from the separators.
		StringBuilder list = new StringBuilder("[");
		for (String item : value) {
			list.append(encode(item)).append(',');
		}
		add(key, list.append(']').toString());
	}

	public String getString(String key) {
		String value = values.get(key);
		return value == null ? null : decode(value);
	}

	public int getInt(String key) {
		String value = getString(key);
		// Text that is not an int throws NumberFormatException.
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}

	public List<String> getStringList(String key) {
		String list = getString(key);
		if (list == null) {
			return null;
		}
		// "[a,b,]": each item ends with a comma
		String[] items = list.substring(1, list.length() - 1).split(",", -1);
		List<String> result = new ArrayList<String>();
		// split with -1 keeps the empty text after the last comma, which the loop skips; "[]"
		// gives an empty list.
		for (int i = 0; i < items.length - 1; i++) {
			result.add(decode(items[i]));
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("@str:");
		for (Map.Entry<String, String> e : values.entrySet()) {
			text.append(e.getKey()).append('=').append(e.getValue()).append(';');
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (OutputStream out = new GZIPOutputStream(zipped)) {
			out.write(text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Even an empty SkyData gives text: the Base64 of the gzipped "@str:".
		return Base64.getEncoder().encodeToString(zipped.toByteArray());
	}

	private static String unzip(String text) {
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalArgumentException("not SkyData text: " + text, e);
		}
	}

	/** Percent-encodes every character but letters, digits and ".-*_"; a space is %20. */
	private static String encode(String value) {
		// URLEncoder writes a space as '+' and a real '+' as %2B, so after the replace the encoded
		// text holds no '+'.
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/** Undoes encode; a plain '+' stays '+', as the platform's data leaves it unencoded. */
	private static String decode(String value) {
		return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
	}
}
