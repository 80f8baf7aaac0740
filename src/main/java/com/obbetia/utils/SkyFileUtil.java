/*
 * Reads the download folder setting.
 */
package com.obbetia.utils;

import com.obbetia.config.SkyGeneralConfig;

public class SkyFileUtil {
	public static final String DOWNLOAD_DIR = "DOWNLOAD_DIR";

	/** The download folder from the platform settings (DOWNLOAD_DIR), or null where there is none. */
	public static String getDownloadLocation() {
		String path = SkyGeneralConfig.getConfig(DOWNLOAD_DIR);
		// Example: " /tmp/dl " gives "/tmp/dl"; blank text counts as unset.
		if (path == null || path.trim().equals("")) {
			return null;
		}
		return path.trim();
	}
}
