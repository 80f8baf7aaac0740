package com.obbetia.user;

import com.obbetia.framework.SkyData;

/**
 * The users known on this TV.
 */
public class SkyUserDBManager {
	/**
	 * One user's record. toString() gives the text that new UserDBInfo(String) reads back.
	 */
	public static class UserDBInfo {
		public String localID;
		public String userID;
		public String nickName;

		public UserDBInfo() {
		}

		public UserDBInfo(String info) {
			SkyData data = new SkyData(info);
			localID = data.getString("localID");
			userID = data.getString("userID");
			nickName = data.getString("nickName");
		}

		@Override
		public String toString() {
			SkyData data = new SkyData();
			data.add("localID", localID);
			data.add("userID", userID);
			data.add("nickName", nickName);
			return data.toString();
		}

		public String toPrintString() {
			return "localID=" + localID + ", userID=" + userID + ", nickName=" + nickName;
		}
	}
}
