/*
 * Callbacks for one download, called from its start through its progress to its finish or failure.
 */
package com.obbetia.net;

/**
 * What a SkyDownloader tells about a download: its start with the file it writes, its progress,
 * its end with the file's path, or its failure (a SkyDownloadErrorMessage or an exception's text).
 */
public interface SkyDownloadListener {
	void onStarted(String filePath);

	/**
	 * Gives raw amounts, where the other overload gives percent, speed and seconds left.
	 */
	void onDownloaded(float finished, float total);

	void onDownloaded(float completePercent, int currentSpeed, int restTimeSecond);

	void onFinished(String file);

	void onFailed(String message);
}
