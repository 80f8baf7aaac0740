/*
 * Stores each field under its own name in a SkyData, so toString and the text constructor must use
 * the same keys; a null field is left out and reads back as null.
 */
package com.obbetia.media;

import com.obbetia.framework.SkyData;

/**
 * One media item. toString() gives the text that new SkyMediaItem(String) reads back.
 */
public class SkyMediaItem {
	public SkyMediaType type;
	public String id;
	public String name;
	public String url;
	public String iconurl;
	public String action;

	public SkyMediaItem() {
	}

	public SkyMediaItem(String text) {
		SkyData data = new SkyData(text);
		String typeName = data.getString("type");
		// The type travels as its enum name; an unknown name throws IllegalArgumentException from
		// valueOf.
		type = typeName == null ? null : SkyMediaType.valueOf(typeName);
		id = data.getString("id");
		name = data.getString("name");
		url = data.getString("url");
		iconurl = data.getString("iconurl");
		action = data.getString("action");
	}

	@Override
	public String toString() {
		SkyData data = new SkyData();
		data.add("type", type == null ? null : type.toString());
		data.add("id", id);
		data.add("name", name);
		data.add("url", url);
		data.add("iconurl", iconurl);
		data.add("action", action);
		return data.toString();
	}
}
