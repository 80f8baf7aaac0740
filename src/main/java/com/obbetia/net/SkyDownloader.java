/*
 * Base for downloaders: subclasses implement the download, cancel, pause, resume and folder calls,
 * and they report progress through the listener passed in at construction. It also holds the
 * sufficientTime factor, which subclasses read when they check free disk space against the file
 * length.
 */
package com.obbetia.net;

public abstract class SkyDownloader {

	protected SkyDownloadListener downListener = null;
	protected float sufficientTime = 2.0f;// the download file will take 200%
											// disk space.

	public SkyDownloader(SkyDownloadListener listener) {
		downListener = listener;
	}

	/**
	 * Download certain url
	 * 
	 * @param url
	 */
	public abstract void download(String url);

	/**
	 * Cancel the downloading
	 */
	public abstract void cancel();

	/**
	 * Pause the downloading
	 */
	public abstract void pause();

	/**
	 * Resume the downloading
	 */
	public abstract void resume();

	/**
	 * Set the folder to save the file
	 * 
	 * @param path
	 */
	public abstract void setDownloadPath(String path);

	/**
	 * @return the sufficientTime
	 */
	public float getSufficientTime() {
		return sufficientTime;
	}

	/**
	 * @param sufficientTime
	 *            the sufficientTime to set
	 */
	public void setSufficientTime(float sufficientTime) {
		this.sufficientTime = sufficientTime;
	}
}
