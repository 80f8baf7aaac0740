/*
 * Defines UserDBInfo, a user record that converts to and from SkyData text; the outer class holds
 * nothing else.
 */
package com.obbetia.user;

import com.obbetia.framework.SkyData;

/**
 * The users known on this TV.
 */
public class SkyUserDBManager {
	/**
	 * One user's record, under the keys that the platform's user records carry. toString() gives
	 * the text that new UserDBInfo(String) reads back.
	 */
	public static class UserDBInfo {
		public String birthday;
		public String sex;
		public String telephoneNo;
		public String operatorCode;
		public String email;
		public String address;
		public String autoLogin;
		public String userId;
		public String userIcon;
		public String userRealName;
		public String userNickName;

		public UserDBInfo() {
		}

		/**
		 * Each field is read under the key that toString writes, so a new field must be added to
		 * both methods.
		 */
		public UserDBInfo(String info) {
			SkyData data = new SkyData(info);
			birthday = data.getString("birthday");
			sex = data.getString("sex");
			telephoneNo = data.getString("telephoneNo");
			operatorCode = data.getString("operatorCode");
			email = data.getString("email");
			address = data.getString("address");
			autoLogin = data.getString("autoLogin");
			userId = data.getString("userId");
			userIcon = data.getString("userIcon");
			userRealName = data.getString("userRealName");
			userNickName = data.getString("userNickName");
		}

		@Override
		public String toString() {
			// A null field is left out of the text and reads back as null; every value is a
			// string, so autoLogin is stored as given.
			SkyData data = new SkyData();
			data.add("birthday", birthday);
			data.add("sex", sex);
			data.add("telephoneNo", telephoneNo);
			data.add("operatorCode", operatorCode);
			data.add("email", email);
			data.add("address", address);
			data.add("autoLogin", autoLogin);
			data.add("userId", userId);
			data.add("userIcon", userIcon);
			data.add("userRealName", userRealName);
			data.add("userNickName", userNickName);
			return data.toString();
		}

		/**
		 * A short form for logs that holds only the id and nickname and leaves out details such as
		 * telephone and address.
		 */
		public String toPrintString() {
			return "userId=" + userId + ", userNickName=" + userNickName;
		}
	}
}
