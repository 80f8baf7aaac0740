package com.obbetia.framework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Key/value data that the modules build and read. Its text form is plain JSON: toString()
 * gives the text that new SkyData(String) reads back. A missing key gives null, 0 or false.
 */
public class SkyData {
	private final JSONObject values;

	public SkyData() {
		values = new JSONObject(true);
	}

	public SkyData(String text) {
		JSONObject parsed = JSON.parseObject(text);
		values = parsed == null ? new JSONObject(true) : parsed;
	}

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void add(String key, int value) {
		values.put(key, value);
	}

	public void add(String key, boolean value) {
		values.put(key, value);
	}

	public void add(String key, List<String> value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.getString(key);
	}

	public int getInt(String key) {
		return values.getIntValue(key);
	}

	public boolean getBoolean(String key) {
		return values.getBooleanValue(key);
	}

	public List<String> getStringList(String key) {
		JSONArray list = values.getJSONArray(key);
		return list == null ? null : list.toJavaList(String.class);
	}

	@Override
	public String toString() {
		return values.toJSONString();
	}
}
