/*
 * Keeps string pairs in insertion order and converts them to and from the rows form through
 * DataTable and fastjson.
 */
package com.obbetia.webservice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key-value pairs, carried as rows with the columns key and value:
 * {"result":[{"key":"k","value":"v"},...]}. load reads that form, toString writes it.
 */
public class KVContainer {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/**
	 * A repeated key replaces the value but keeps the key's first position, since LinkedHashMap
	 * orders by first insertion.
	 */
	public void put(String key, String value) {
		values.put(key, value);
	}

	/** Rows without a key column are passed over. */
	public void load(String text) {
		DataTable dt = new DataTable(text);
		for (int i = 0; i < dt.getRowCount(); i++) {
			String key = dt.getStringData(i, "key");
			if (key != null) {
				values.put(key, dt.getStringData(i, "value"));
			}
		}
	}

	@Override
	public String toString() {
		JSONArray rows = new JSONArray();
		for (Map.Entry<String, String> e : values.entrySet()) {
			JSONObject row = new JSONObject();
			row.put("key", e.getKey());
			row.put("value", e.getValue());
			rows.add(row);
		}
		JSONObject o = new JSONObject();
		o.put("result", rows);
		return o.toJSONString();
	}
}
