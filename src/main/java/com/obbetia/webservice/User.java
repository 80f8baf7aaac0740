/*
 * Client for the remote user service: each method sends its arguments with callFunc to a remote
 * function of the same name and converts the reply into a string, int, DataTable or KVContainer.
 * login and update_user pass passwords through PWEncryptor before sending. A non-empty login reply
 * is stored as the client's session. The constructors choose the service namespace and either a
 * callback listener (null for the no-argument form) or an entry point.
 */
package com.obbetia.webservice;

import java.util.Date;

public class User extends RemoteClient {

	public User() {
		super("http://obbetia.com/user", null);
	}

	public User(IAsyncCallbackListener listener) {
		super("http://obbetia.com/user", listener);
	}
	
	public User(String entryPoint) {
		super(entryPoint, "http://obbetia.com/user", false);
	}

	/**
	 * 用户登陆验证，长度不超过20的密码先加密再提交
	 * @param u_name
	 * @param u_password
	 * @return	返回session字符串，非空时设置为当前session
	 */
	public String login(String u_name, String u_password) {
		String reply = null;
		// Passwords of 20 characters or fewer are encrypted, and a null or longer one is sent as
		// given; a 21-character password, for example, goes out unencrypted.
		if(u_password != null && u_password.length() <= 20) {
			reply = callFunc("login", u_name, PWEncryptor.encrypt(u_password)).toString();
		} else {
			reply = callFunc("login", u_name, u_password).toString();
		}
		// An empty reply leaves the current session untouched but is still returned to the caller.
		if(!reply.equals("")) {
			setSession(reply);
		}
		return reply;
	}

	/**
	 * 用户退出登陆
	 * @param session	session字符串
	 * @return
	 */
	public int logout(String session) {
		return callFunc("logout", session).toInt();
	}

	/**
	 * 获取用户信息
	 * @param u_id	用户id
	 * @return
	 */
	public DataTable get_user_info(int u_id) {
		return callFunc("get_user_info", u_id).toDataTable();
	}

	/**
	 * 获取用户信息
	 * @param u_name	用户名
	 * @return
	 */
	public DataTable get_user_info_by_name(String u_name) {
		return callFunc("get_user_info_by_name", u_name).toDataTable();
	}

	/**
	 * 根据用户id更新数据，密码非空时先加密
	 * @param u_id
	 * @param u_name
	 * @param u_nickname
	 * @param u_password
	 * @param u_icon
	 * @param u_birthday
	 * @param u_sex
	 * @param u_realname
	 * @param u_auto_login
	 * @return
	 */
	public int update_user(int u_id, String u_name, String u_nickname, String u_password, String u_icon, String u_birthday, int u_sex, String u_realname, int u_auto_login) {
		String sentPassword = u_password;
		// A null or empty password is sent unchanged and any other is encrypted; unlike login,
		// there is no length limit.
		if(u_password != null && !u_password.equals(""))
			sentPassword = PWEncryptor.encrypt(u_password);
		return callFunc("update_user", u_id, u_name, u_nickname, sentPassword, u_icon, u_birthday, u_sex, u_realname, u_auto_login).toInt();
	}

	/**
	 * 根据用户id删除用户
	 * @param u_id	用户id
	 * @return
	 */
	public int delete_user(int u_id) {
		return callFunc("delete_user", u_id).toInt();
	}

	/**
	 * 获取系统默认的用户
	 * @return
	 */
	public DataTable get_default_user() {
		return callFunc("get_default_user").toDataTable();
	}

	/**
	 * 获取用户其它信息
	 * @param u_id	用户id
	 * @return
	 */
	public KVContainer get_user_otherinfo(int u_id) {
		String reply = callFunc("get_user_otherinfo", u_id).toString();
		KVContainer kvcontainer = new KVContainer();
		// If the reply fails to load, the error is printed and the container is returned as it
		// stands instead of the exception being thrown.
		try {
			kvcontainer.load(reply);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kvcontainer;
	}

	/**
	 * 获取用户其它信息
	 * @param u_id
	 * @param nameSpace
	 * @return
	 */
	public KVContainer get_user_otherinfo(int u_id, String nameSpace) {
		String reply = callFunc("get_user_otherinfo", u_id, nameSpace).toString();
		KVContainer kvcontainer = new KVContainer();
		try {
			kvcontainer.load(reply);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return kvcontainer;
	}

	/**
	 * 根据用户id更新用户其它信息
	 * @param u_id	用户id
	 * @param info	需要更新的key-Value
	 * @param nameSpace	命名空间
	 * @return
	 */
	public int update_user_otherinfo(int u_id, KVContainer info, String nameSpace) {
		// info is sent as its toString text; the overload without nameSpace leaves that argument
		// out.
		return callFunc("update_user_otherinfo", u_id, info.toString(), nameSpace).toInt();
	}

	/**
	 * 根据用户id更新用户其它信息
	 * @param u_id	用户id
	 * @param info	需要更新的key-Value
	 * @return
	 */
	public int update_user_otherinfo(int u_id, KVContainer info) {
		return callFunc("update_user_otherinfo", u_id, info.toString()).toInt();
	}

	/**
	 * 获取当前用户信息
	 * @return
	 */
	public DataTable get_current_user_info() {
		return callFunc("get_current_user_info").toDataTable();
	}
	
	public DataTable get_kuaipan_token(String u_id) {
		return callFunc("get_kuaipan_token", u_id).toDataTable();
	}
	
	public DataTable refresh_kuaipan_token(String old_token) {
		System.out.println("refresh token");
		return callFunc("refresh_kuaipan_token", old_token).toDataTable();
	}
	
	public static void main(String[] args) throws InterruptedException {
		// Runs the token calls 300 times, 3 s apart (about 15 minutes), and each pass refreshes
		// using the token it just fetched.
		User u =new User(EntryPoint.getEntryPoint("tvos.example"));
		for(int i = 0; i < 300 ; i++){
		DataTable dt = u.get_kuaipan_token("123456789");
		System.out.println(new Date().toString() + ", get = " + dt.getStringData(0, "token") );

		// dt is replaced by the refresh reply, which is checked for null and for rows before
		// printing.
		dt = u.refresh_kuaipan_token(dt.getStringData(0, "token"));
		
		if (dt != null && dt.getRowCount() > 0) {
			System.out.println("token = " + dt.getStringData(0, "token"));
		} else {
			System.out.println("result = " + (dt == null ? null : dt.printAsString()));
		}
		Thread.sleep(3000L);
		}
	}

}
