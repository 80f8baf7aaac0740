/*
 * A synchronized static map from key to TVMedia, filled first by the static block when the class
 * is initialized, before any lookup can run. An unknown key gives null, and registering a key
 * again replaces the earlier media.
 */
package com.obbetia.webservice.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the TVMedia registered under a key; MobeeMedia registers itself under "1".
 */
public class TvMediaFac {
	private static final Map<String, TVMedia> medias = new HashMap<String, TVMedia>();

	static {
		MobeeMedia.register();
	}

	public static synchronized void register(String key, TVMedia media) {
		medias.put(key, media);
	}

	public static synchronized TVMedia getTvMedia(String key) {
		return medias.get(key);
	}
}
