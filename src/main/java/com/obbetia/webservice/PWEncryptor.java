/*
 * A single static call that passes the password straight to MD5.md5s and returns its text
 * unchanged.
 */
package com.obbetia.webservice;

import com.obbetia.utils.MD5;

/**
 * The form in which login and update_user send a password: its hex MD5 digest (32 characters).
 */
public class PWEncryptor {
	public static String encrypt(String password) {
		return MD5.md5s(password);
	}
}
