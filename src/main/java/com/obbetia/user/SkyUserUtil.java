/*
 * Static helpers for a user-service client. They store small strings in files: writeContent
 * deletes any old file, recreates it, sets mode 600 and then writes, and readContent reads the
 * whole file back. Lenient parsers return null, 0 or false instead of throwing. The class also
 * checks network and server state. Three static fields (mContext, entryPoint, macAddr) cache a
 * looked-up value and reuse it on later calls. getTmpSession goes through getMacAddr, which also
 * compares the MAC with the one saved in SkyShareParam and logs any change to the user_sign file.
 */
package com.obbetia.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.framework.SkyData;
import com.obbetia.logger.Logger;
import com.obbetia.media.SkyMediaItem;
import com.obbetia.media.SkyMediaType;
import com.obbetia.service.SkyServiceCommon;
import com.obbetia.ui.SkyContext;
import com.obbetia.utils.SkySystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;

public class SkyUserUtil {
	/**
	 * Absolute path under /skydir; getMacAddr writes "old|new" here whenever the detected MAC
	 * differs from the saved one.
	 */
	public final static String userFilePath = "/skydir" + File.separator
			+ "user_sign";
	public final static String userAccoutPath = "/skydir" + File.separator
			+ "user_accout";
	private static Context mContext = null;
	public static final String AD_CFG_XML = "sky_ad_cfg.xml";
	private static String entryPoint = null;
	
	private static String macAddr = null;

	/**
	 * Returns null for a null class, a null or empty value, or a name that is not one of the
	 * constants, because valueOf's IllegalArgumentException is caught. Matching is exact and
	 * case-sensitive.
	 */
	public static <T extends Enum<T>> T parseEnum(Class<T> enumClass, String value) {
		T t = null;
		try {
			if (enumClass != null && value != null && !value.equals("")) {
				t = Enum.valueOf(enumClass, value);
			}
		} catch (Exception e) {
			Logger.e("usr, exception = " + e.getMessage());
			t = null;
		}
		return t;
	}

	/**
	 * Any parse failure yields 0, so a caller cannot tell "0" from bad input: null, "12a" and
	 * "99999999999" (out of int range) all return 0.
	 */
	public static int pasreInt(String content) {
		int value = 0;
		try {
			value = Integer.parseInt(content);
		} catch (Exception e) {
			Logger.e("usr-u, Exception = " + e.getMessage());
		}
		return value;
	}

	/**
	 * An interrupt ends the sleep early and is only logged, so the caller simply returns.
	 */
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Logger.e("usr-u, InterruptedException = " + e.getMessage());
		}
	}

	/**
	 * do delete file
	 * 
	 * @param path
	 *            ,file path
	 */
	public static void clearContent(String path) {
		File userFile = new File(path);
		if (userFile.exists()) {
			userFile.delete();
		}
	}

	/**
	 * write content to file
	 * 
	 * @param path
	 *            file path
	 * @param content
	 *            the conten to write
	 */

	public static void writeContent(String path, String content) {
		// The old file is removed first so the new one is created fresh. The chmod to 600 is
		// issued before any bytes are written. I/O failures are logged and the method returns
		// without throwing.
		File userFile = new File(path);
		if (userFile.exists()) {
			userFile.delete();
		}
		try {
			userFile.createNewFile();
			SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD, " 600 " + path);
			try (FileOutputStream fos = new FileOutputStream(userFile)) {
				// Encodes with the platform default charset, which is also what readContent
				// decodes with.
				fos.write(content.getBytes(), 0, content.getBytes().length);
				fos.flush();
			}
		} catch (FileNotFoundException e) {
			Logger.e("usr-u, FileNotFoundException = " + e.getMessage());
		} catch (IOException e) {
			Logger.e("usr-u, IOException = " + e.getMessage());
		}
	}

	/**
	 * read content from file
	 * 
	 * @param path
	 *            file path
	 * @return the string
	 */

	public static String readContent(String path) {
		String retStr = "";
		// Copies the file in 1024-byte chunks until read returns -1. A missing file or any I/O
		// error returns "", because retStr is only assigned after the whole loop finishes.
		byte[] buff = new byte[1024];
		File userFile = new File(path);
		if (userFile.exists()) {
			try (FileInputStream fio = new FileInputStream(userFile)) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int len = 0;

				while ((len = fio.read(buff)) != -1) {
					baos.write(buff, 0, len);
				}
				byte[] data = baos.toByteArray();
				retStr = new String(data);
				baos.close();
			} catch (FileNotFoundException e) {
				Logger.e("usr-u, FileNotFoundException = " + e.getMessage());
			} catch (IOException e) {
				Logger.e("usr-u, IOException = " + e.getMessage());
			}
		}
		return retStr;
	}

	/**
	 * 
	 * @param cx
	 * @return user id
	 */
	public static String getUid(Context cx) {
		// Reads the last login id through SkyShareParam, using the user service's package context
		// when getContext could obtain it.
		return SkyShareParam.getLastLoginId(getContext(cx));

	}

	/**
	 * Only the first call that finds mContext null uses cx. It tries the user service package's
	 * context and falls back to SkyContext.context. After that the cached value is returned and
	 * later cx arguments are ignored.
	 */
	private static Context getContext(Context cx) {
		if (mContext == null) {
			try {
				mContext = cx.createPackageContext("com.obbetia.tvos.userservice", Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e("usr-u, NameNotFoundException = " + e.getMessage());
			}
			if (mContext == null) {
				mContext = SkyContext.context;
			}
		}
		return mContext;
	}

	/**
	 * 
	 * @return the current time string
	 */
	@SuppressWarnings("deprecation")
	public static String getCurTime() {
		Date date = new Date();
		// The format depends on the device's default locale, so callers should not parse this
		// string.
		return date.toLocaleString();
	}

	/**
	 * Uses substring tests, so any value containing ONLINE, OTHER or PHONE (for example
	 * "PHONE_SHARE") returns true, and null returns false.
	 */
	public static boolean isShareType(String csType) {
		Logger.d("usr-u, share type = " + csType);
		return csType != null
				&& (csType.contains("ONLINE") || csType.contains("OTHER") || csType
						.contains("PHONE"));
	}

	/**
	 * 
	 * @param conString
	 *            the mediaitem to parse
	 * @return the mediaitem
	 */

	public static SkyMediaItem parseItem(String conString) {
		SkyMediaItem item = null;
		try {
			item = new SkyMediaItem(conString);
		} catch (Exception e) {
			Logger.e("usr-u, Exception = " + e.getMessage());
		}
		return item;
	}

	/**
	 * 
	 * @return the configured server host, or the default one
	 */
	public static String getEntryPoint() {
		// Resolved once: CURRENT_SERVER is read only while entryPoint is null or empty. An empty
		// config value falls back to the built-in host. Once set, later config changes are not
		// seen.
		if (entryPoint == null || entryPoint.equals("")) {
			String netEntryPoint = SkyGeneralConfig.getConfig("CURRENT_SERVER");
			if (netEntryPoint == null || netEntryPoint.equals("")) {
				entryPoint = "dev.tvos.vendor.example";
			} else {
				entryPoint = netEntryPoint;
			}
			Logger.d("usr-u, entryPoint = " + entryPoint);
		}
		return entryPoint;
	}

	/**
	 * Packs the flag under "resultSign", the same key recordHistorySync reads back from an ack's
	 * result.
	 */
	public static SkyData constuctSkyData(boolean flag) {
		SkyData data = new SkyData();
		data.add("resultSign", flag);
		return data;
	}

	/**
	 * check net state
	 * 
	 * @return true is connected
	 */

	@Deprecated
	public static boolean checkNetStatus() {
		return checkNetStatusStd();
	}
	
	
	/**
	 * check server state
	 * 
	 * @return true is connected
	 */
	public static boolean checkServer() {
		// Only the exact env text "true" counts as available; null, "TRUE" or "1" all give false.
		String serverConnect = SkyServiceCommon.getEnv("SERVER_AVAILIBLE");
		Logger.i("usr-u, serverConnect = " + serverConnect);
		return parseBoolean(serverConnect);
	}
	
	public static boolean parseBoolean(String str) {
		return "true".equals(str);
	}
	
	/**
	 * True for a null or empty name as well as for the two listed packages.
	 */
	public static boolean isNeedFilter(String pkgName) {
		return pkgName == null || pkgName.equals("")
				|| pkgName.equals("com.obbetia.homepage")
				|| pkgName.equals("com.obbetia.skyswitchuser");
	}

	public static boolean isEmptyString(String str) {
		return str == null || str.equals("");
	}

	/**
	 * Matches on the text of the type's toString, so any type whose string contains ACTION is
	 * treated as video along with VIDEO and MOVIE.
	 */
	public static boolean isVideo(SkyMediaType type) {
		return type != null && (type.toString().contains("VIDEO") || type.toString().contains("MOVIE") || type.toString().contains("ACTION"));
	}

	public static boolean isAudio(SkyMediaType type) {
		return type != null && (type.toString().contains("AUDIO") || type.toString().contains("MUSIC"));
	}
	
	public static boolean checkNetStatusStd() {
		boolean flag = false;
		// Uses the global SkyContext.context. getActiveNetworkInfo returns null when there is no
		// active network, which yields false.
		ConnectivityManager cm = (ConnectivityManager) SkyContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			flag = true;
		}
		Logger.d("usr-u, netstate = " + flag);
		return flag;
	}
	
	public static boolean isChinese() {
		String currentLang = Locale.getDefault().getLanguage();
		return "zh".equals(currentLang);
	}
	
	public static String getTmpSession() {
		// toHexString treats the int as unsigned, so the prefix is 1 to 8 hex digits. For example,
		// nextInt 255 gives "ff:" followed by the MAC. The session text itself is never logged.
		String randomPre = Integer.toHexString(new SecureRandom().nextInt());
		String tmpSession = randomPre + ":" + getMacAddr();
		Logger.i("usr-u, tmpSession created");
		return tmpSession;
	}
	
	public static String getMacAddr() {
		// The env lookup is repeated on each call until it returns a non-empty MAC, which is then
		// cached.
		if (isEmptyString(macAddr)) {
			macAddr = SkyServiceCommon.getEnv("MAC");
			Logger.i("usr-u, mac = " + macAddr);
		}
		// On every call with a known MAC, the stored MAC is read and then overwritten with the
		// current one. If they differ, "old|new" is written to userFilePath. With nothing stored
		// yet, tmpMac is null and the line becomes "null|<mac>".
		if (!isEmptyString(macAddr)) {
			String tmpMac = SkyShareParam.getMac(SkyContext.context, null);
			SkyShareParam.setMac(SkyContext.context, macAddr);
			if (!macAddr.equals(tmpMac)) {
				Logger.e("usr-u, mac change>>>" + tmpMac + "|" + macAddr);
				SkyUserUtil.writeContent(SkyUserUtil.userFilePath, tmpMac + "|" + macAddr);
			}
		}
		return macAddr;
	}
}
