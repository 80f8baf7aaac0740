/*
 * String constants for the reasons a download fails, handed to SkyDownloadListener.onFailed.
 */
package com.obbetia.net;

/**
 * Why a download failed. TimeOutError is found in the text of a timed-out connection's exception
 * (java.net.SocketTimeoutException: Read timed out / Connect timed out).
 */
public class SkyDownloadErrorMessage {
	/**
	 * A substring to look for, not a whole message.
	 */
	public static final String TimeOutError = "SocketTimeoutException";
	public static final String ConnectError = "ConnectError";
	public static final String FileNameError = "FileNameError";
	public static final String NoMoreSpace = "NoMoreSpace";
	public static final String CancelError = "CancelError";
}
