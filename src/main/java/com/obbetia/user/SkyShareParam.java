/*
 * Stores small per-device settings and user records as key/value pairs in one private
 * SharedPreferences file named "userserviceparam". Every setter opens that file and commits at
 * once, and every getter reopens it and returns a fixed value if the read throws, so the only
 * ordering needed is that a value is written before it is read. The user-list helpers wrap a list
 * in a SkyData under a key equal to the preference key and store its string form. They take their
 * Context from SkyContext.context, which must be set before they run. Two enums list resource
 * kinds and share-status codes.
 */
package com.obbetia.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbetia.framework.SkyData;
import com.obbetia.ui.SkyContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkyShareParam {	
	
	/**
	 * Preference key for the value written by setMac and read by getMac.
	 */
	private static final String MacAddress="MacAddress";
	
	/**
	 * used to save last login u_id
	 */
	private static final String LAST_LOGIN_UID = "lastLoginUid";
	
	/**
	 * Flags behind the clear-history and clear-favorite accessors; both read as false until first
	 * written.
	 */
	private static final String NeedClearHistory="NeedClearHistory";
	private static final String NeedClearFavorite="NeedClearFavorite";
	
	public static void setNeedClearHistorySign(Context context, boolean needClear) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		// commit() writes synchronously before returning; its boolean result is ignored, so a
		// failed write is not reported to the caller.
		prefs.edit().putBoolean(NeedClearHistory, needClear).commit();
	}
	
	public static boolean getNeedClearHistorySign(Context context){
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		boolean res=false;
		try {
			// If this key holds a non-boolean value, getBoolean throws ClassCastException, which
			// the catch below turns into false.
			res=prefs.getBoolean(NeedClearHistory, false);
		} catch (Exception e) {
			res=false;
		}
		return res;
	}
	
	public static void setNeedClearFavoriteSign(Context context, boolean needClear) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		prefs.edit().putBoolean(NeedClearFavorite, needClear).commit();
	}

	
	public static boolean getNeedClearFavoriteSign(Context context){
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		boolean res=false;
		try {
			res=prefs.getBoolean(NeedClearFavorite, false);
		} catch (Exception e) {
			res=false;
		}
		return res;
	}
	
	/**
	 * Generic variant for any key in the same file, such as the public key constants declared
	 * further down.
	 */
	public static void setBoolean(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		prefs.edit().putBoolean(key, value).commit();
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		// A missing key yields defaultValue, but a failing read yields false whatever the default;
		// for example, a key holding a string read with defaultValue true returns false.
		boolean res=false;
		try {
			res=prefs.getBoolean(key, defaultValue);
		} catch (Exception e) {
			res=false;
		}
		return res;
	}

	/**
	 * Goes through the generic string setter, so getLastLoginId returns null when no login was
	 * ever recorded.
	 */
	public static void setLastLoginId(Context context, String uid){
		setString(context, LAST_LOGIN_UID, uid);
	}
	
	public static String getLastLoginId(Context context) {
		return getString(context, LAST_LOGIN_UID, null);
	}
	
	public static void setMac(Context context, String mac){
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		prefs.edit().putString(MacAddress, mac).commit();
	}
	
	public static String getMac(Context context, String defaultMac) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		// A missing key returns defaultMac, while a failing read returns "" instead of defaultMac.
		String mac="";
		try {
			mac=prefs.getString(MacAddress, defaultMac);
		} catch (Exception e) {
			mac="";
		}
		return mac;
	}	
	
	public static void setString(Context context, String key, String value){
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("userserviceparam", Context.MODE_PRIVATE);
		// A missing key returns defaultValue, which may be null, while a failing read returns "",
		// so callers must handle both null and empty.
		String value="";
		try {
			value=prefs.getString(key, defaultValue);
		} catch (Exception e) {
			value="";
		}
		return value;
	}	
	
	/**
	 * save user info which had been logged in
	 */
	public static final String USER_ID_LIST = "user_id_list";
	/**
	 * The list is wrapped under USER_ID_LIST and stored under that same preference key; getUserIds
	 * parses with the same name, so the key must match on both sides.
	 */
	public static void setUserIds(List<String> userIds) {
		SkyData list = new SkyData();
		list.add(USER_ID_LIST, userIds);
		setString(SkyContext.context, USER_ID_LIST, list.toString());
	}
	public static List<String> getUserIds() {
		List<String> ids = new ArrayList<String>();
		String stored = getString(SkyContext.context, USER_ID_LIST, null);
		// Null and empty both mean nothing was stored, so an empty list is returned without
		// parsing.
		if(stored != null && !stored.equals("")) {
			SkyData list = new SkyData(stored);
			ids = list.getStringList(USER_ID_LIST);
		}
		return ids;
	}
	public static final String ALL_USERS = "all_users";
	public static final String LAST_USER = "last_user";
	/**
	 * A null map returns early and leaves the previously stored list untouched, while an empty map
	 * overwrites it with an empty list.
	 */
	public static void setUserList(Map<String, SkyUserDBManager.UserDBInfo> userLists) {
		if(userLists == null) {
			return;
		}
		List<String> sUsers = new ArrayList<String>();
		// Only the map's values are kept, in the map's iteration order; the keys are dropped.
		List<SkyUserDBManager.UserDBInfo> userList = new ArrayList<SkyUserDBManager.UserDBInfo>(userLists.values());
		for(SkyUserDBManager.UserDBInfo user : userList) {
			sUsers.add(user.toString());
		}
		SkyData list = new SkyData();
		list.add(ALL_USERS, sUsers);
		setString(SkyContext.context, ALL_USERS, list.toString());
	}
	/**
	 * Returns the serialized strings, not UserDBInfo objects; callers rebuild each one with the
	 * UserDBInfo(String) constructor, as main does.
	 */
	public static List<String> getUserList() {
		List<String> userList = new ArrayList<String>();
		String stored = getString(SkyContext.context, ALL_USERS, null);
		if(stored != null && !stored.equals("")) {
			SkyData list = new SkyData(stored);
			userList = list.getStringList(ALL_USERS);
		}
		return userList;
	}
	
	/**
	 * LAST_USER holds a single serialized UserDBInfo string; null or empty means no last user, so
	 * null is returned.
	 */
	public static SkyUserDBManager.UserDBInfo getLastUser() {
		String sUser = getString(SkyContext.context, LAST_USER, null);
		if(sUser != null && !sUser.equals("")) {
			return new SkyUserDBManager.UserDBInfo(sUser);
		}
		return null;
	}
	
	/**
	 * Public keys for the generic accessors; this class itself reads none of them.
	 */
	public static final String CREATE_DEFAULT_USER = "create_default_user";
	public static final String SERVER_ADDRESS = "SERVER_ADDRESS";
	public static final String SinaWeiboBind = "SinaWeiboBind";
	public static final String TencentWeiboBind = "TencentWeiboBind";

	public static final String JIN_SAN_DATA = "jin_san_data";
	
	public static final String HAS_REMOVE_OLD_USER_DB = "hasRemoveOldUserDB";
	
	public enum SkyShareResType{ 
		vid,	//视频资源
		aud, 	//音频资源
		pic, 	//图片资源
		web, 	//web资源
		kar, 	//卡拉OK资源
		txt, 	//文本资源
		webview,//网页资源
		vvid,	//摄像头视频
		aaud;	//录音器音频
	}

	/*
	 * 分享返回状态列表 
	 */
	public enum SkyShareStatus {
		//////////公共错误
		SKY_SHARE_STATE_NETERROR, 		// 网络错误
		SKY_SHARE_STATE_NOTSUPPORT, 	// 不支持,没有分享模块/没有插件
		SKY_SHARE_STATE_SHARED, 		// 当前url已分享

		//////////上传章节相关
		SKY_SHARE_STATE_SUCCESS, 		// 成功
		SKY_SHARE_STATE_FAILED, 		// 失败
		SKY_SHARE_STATE_UPLOADING, 		// 正在上传
		SKY_SHARE_STATE_NOTFINISHED, 	// 状态：0不完整，当前这首没录制完成
		SKY_SHARE_STATE_FINISHED, 		// 状态：1完整，当前这首录制完成

		//////////微博相关
		SKY_SHARE_STATE_PUBLISH_CONTENT_NULL, 	// 微博发表内容为空
		SKY_SHARE_STATE_PUBLISH_SUCCESS, 		// 微博发表成功
		SKY_SHARE_STATE_PUBLISH_FAILED,			// 微博发表失败
		
		//////////分享歌曲相关
		SKY_SHARE_STATE_FILE_NOTEXIST, 	//分享歌曲文件不存在
		SKY_SHARE_STATE_FILE_TOOBIG ,		//分享文件大小超过限制
	}
	
	/**
	 * Parses a fixed serialized string the same way getUserList reads ALL_USERS, then prints the
	 * entry count and each rebuilt UserDBInfo through toPrintString.
	 */
	public static void main(String[] args){
		String str = "H4sIAAAAAAAAAHWSSbKjRgBET/NXWjCKwQ5HmGIQIIpBhUBi4wAkEGKSqGI8vf932452RztP8F5m/o7J8EvaNH+M+D7g3z72wOSxpfwTlXXmYFAhAPpEP/rjseIdpboD2D4KEbDGQiBu47CcBNm6xNeZw3O+cpGD5fIWmwJPwCpY58pc1hK9TgyNlrt+CaJeeLHnJaG3ni6rs61bhzQ8P144OlGCOjQ3strsXuTF7ipT3RY9X3Td3+v32s7UNi5kUR/NLlmTun6dvyg/2D2nfbDqj+ho7lV4Anq4nmDuHbr0BHI1tJxMBp5a3a8o2N00r3Qn2zClx/uQ+nosp9q7tiYySOZR8C72JWffwan2xXdZXh8800d528UGYizxPefC3o0PSLc7/U77HkGLsXG9846Ei6ZNe0IIvnFS4ZrGYNBPnOSOv3tqecsxd3F+yUqojD2Vxt8cfsCPnctfzauf+AG98zQfVxpv62UxQTPVtPSaYNyCkA0iChw47AUaobRCA9uKY09mQSP7Tju0Wdhb8+XGBAG87lJaHcPtqbzStmCuXpE3T2BX+lZNyOziV1pFHKtHR9l5NIzE7jgWiIXQW0020kblLG4sSP6c+ZlYqBMNhJGzwPh/+OE3fOMLf5xAdwCf7Se2kW0KW85s24bHpCSiYnH1c2ANy5Spqii0+5hUd7ExiOaHhy/8ElqTCBVeCpdjUkkWHDxURXwNtaG7YSVcrifFQtXljEmVv1xz82PBcJMhdSaZzx63IlHhUERwvfn6m6p5355kn0hHStGteiphU373oZ8d6b8qN8/0oaryeoUcrgUYPAiE7HkFGQtsymi/lvAH0djtVDnfdJlL/dTwKvfzSKNyjQrWMha+jdFm8EFy0BtdZKyrGXpyrmzfqbz/VSF/q9wek18PB6ZM2/2ha7fLnHcSs+NoyaBGcCLh7qdLmLB3qnZFuMdH3FgoXWk3UNRLqK5OLRCsxbNTdy5CnLVC2ZHzkSM5PyGVOTqwnnK891F2ZlwtoEktumG+QZxFXqjXL1TRI3jaR0TZskTgJvEgRTwJq20JZ2+ADlpcy99qSlsyqOLeDU3T2XTOyJ1tpTcPTN6djAs1de+XG2h6pCbKT9b42Gu//glzVlhzqAQAAA==";
		SkyUserDBManager.UserDBInfo info = null;
		SkyData userListData = new SkyData(str);
		List<String> userInfo = userListData.getStringList(ALL_USERS);
		System.out.println(userInfo.size());
		for(int i = 0; i < userInfo.size(); i++) {
			info = new SkyUserDBManager.UserDBInfo(userInfo.get(i));
			System.out.println(info.toPrintString());
		}
	}
}
