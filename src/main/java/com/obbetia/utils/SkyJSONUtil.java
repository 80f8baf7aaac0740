/*
 * Shared wrapper over fastjson's JSON, for writing objects as JSON text and reading text back.
 */
package com.obbetia.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class SkyJSONUtil {
	private static final SkyJSONUtil instance = new SkyJSONUtil();

	public static SkyJSONUtil getInstance() {
		return instance;
	}

	public String compile(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * The TypeReference keeps a generic type such as ResultList<PushMessage>, which a Class alone
	 * would lose.
	 */
	public <T> T parseObject(String text, TypeReference<T> type) {
		return JSON.parseObject(text, type);
	}
}
