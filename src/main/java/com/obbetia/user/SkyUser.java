/*
 * Tracks the current local user: a lazily created shared instance holds the user's ID, its storage
 * directory and a SkyUserLDBUser opened on that directory. setUserDirPath must succeed before the
 * others are useful; until then the ID stays INVALID_USER_ID and the path and database stay null.
 * deleteUserDir then removes that directory unless the user is the family user "0". SkyUserInfo
 * turns a user's login details into a SkyData string and back.
 */
package com.obbetia.user;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.framework.SkyData;
import com.obbetia.logger.Logger;
import com.obbetia.utils.MD5;
import com.obbetia.utils.SkySystemUtil;

import java.io.File;

public class SkyUser {

	public static final String	FAMILY_ID				= "0";
	public static final String	INVALID_USER_ID			= "FFFFFFFF";
	private static SkyUser		instance				= null;
	private SkyUserLDBUser		skyDBUser;
	private String				userPath				= null;
	private String				userLocalID				= INVALID_USER_ID;

	/**
	 * Returns the result of MD5.md5s for the given password.
	 */
	public static String encryptPwd(String pwd) {
		return MD5.md5s(pwd);

	}

	/**
	 * Created on the first call and returned unchanged afterwards.
	 */
	public static SkyUser getSkyUser() {
		if (instance == null) {
			instance = new SkyUser();
		}
		return instance;
	}

	public SkyUserLDBUser getSkyDBUser() {
		return this.skyDBUser;
	}

	public void setUserDirPath(String localID) {
		// For example, localID "42" gives the DB_DIR config value followed by "users/42".
		String userFilePath = SkyGeneralConfig.getConfig("DB_DIR") + "users/" + localID;
		File userFile = new File(userFilePath);
		if (!userFile.exists()) {
			boolean success = userFile.mkdirs();
			// Returning here happens before any field changes, so the previous user's ID, path and
			// database stay current.
			if (!success) {
				Logger.e("failed to create user file:" + userFilePath);
				return;
			}
		}
		this.userLocalID = localID;
		this.userPath = userFilePath;

		userFilePath = SkyGeneralConfig.getConfig("DB_DIR") + "users/";
		// Recursively removes group and other permissions on the whole users directory, which
		// covers every user's folder and not just this one.
		SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD, "-R go-rwx " + userFilePath);

		try {
			this.skyDBUser = new SkyUserLDBUser(this.userPath);
		} catch (Exception e) {
			Logger.e("usr-e, exception = " + e.getMessage());
			SkySystemUtil.deleteDirFiles(this.userPath);
			this.skyDBUser = new SkyUserLDBUser(this.userPath);
		}
	}

	public String getUserDirPath() {
		return this.userPath;
	}

	public boolean deleteUserDir() {
		boolean resFlag = true;
		// the family directory is never deleted
		if (FAMILY_ID.equals(this.userLocalID)) {
			resFlag = false;
		} else {
			// The outcome of the delete is not checked, so any non-family user gets true.
			SkySystemUtil.deleteDirFiles(this.userPath, true);
		}
		return resFlag;
	}

	public static class SkyUserInfo {
		public boolean	hasLogin;
		public String	nickName;
		public String	iconUrl;
		public int		familyID;
		public String	userID;
		public String	defaultUID;
		public String	sessionID;
		public String	dbUserInfo;

		public SkyUserInfo() {

		}

		/**
		 * Reads the same keys that toString writes, so passing toString output here restores all
		 * eight fields; familyID travels as "f_id" and userID as "u_id".
		 */
		public SkyUserInfo(String userInfo) {
			SkyData userData = new SkyData(userInfo);
			hasLogin = userData.getBoolean("hasLogin");
			nickName = userData.getString("nickName");
			iconUrl = userData.getString("iconUrl");
			familyID = userData.getInt("f_id");
			userID = userData.getString("u_id");
			defaultUID = userData.getString("default_uid");
			sessionID = userData.getString("session_id");
			dbUserInfo = userData.getString("dbUserInfo");
		}

		@Override
		public String toString() {
			SkyData userData = new SkyData();
			userData.add("hasLogin", hasLogin);
			userData.add("nickName", nickName);
			userData.add("iconUrl", iconUrl);
			userData.add("f_id", familyID);
			userData.add("u_id", userID);
			userData.add("default_uid", defaultUID);
			userData.add("session_id", sessionID);
			userData.add("dbUserInfo", dbUserInfo);
			return userData.toString();
		}

	}

}
