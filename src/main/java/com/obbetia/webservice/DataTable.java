/*
 * Holds the rows of a JSON rows reply as fastjson objects and reads single cells back as text.
 */
package com.obbetia.webservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of named columns, read from a rows reply {"result":[{"column":value,...},...]}. Text in
 * another form gives a table of no rows.
 */
public class DataTable {
	private final List<JSONObject> rows = new ArrayList<JSONObject>();

	public DataTable(String text) {
		// Every failure lands in the catch: unparsable text, a missing result key (a null array,
		// then size fails) or an element that is no object. Clearing there drops rows added before
		// the failure, so a table is either whole or empty.
		try {
			JSONArray result = JSON.parseObject(text).getJSONArray("result");
			for (int i = 0; i < result.size(); i++) {
				rows.add(result.getJSONObject(i));
			}
		} catch (Exception e) {
			rows.clear();
		}
	}

	public int getRowCount() {
		return rows.size();
	}

	/** null when the row or the column is missing. */
	public String getStringData(int row, String column) {
		if (row < 0 || row >= rows.size()) {
			return null;
		}
		return rows.get(row).getString(column);
	}

	/**
	 * One compact JSON object per row, each followed by a newline; no rows give empty text.
	 */
	public String printAsString() {
		StringBuilder sb = new StringBuilder();
		for (JSONObject row : rows) {
			sb.append(row.toJSONString()).append('\n');
		}
		return sb.toString();
	}
}
