/*
 * Runs one HTTP download as a SkyTask: it builds a SkyHttpDownloader with itself as the listener,
 * picks the folder the file goes into, and turns the downloader's callbacks into the task's notify
 * calls. The task machinery calls start, then runTask, and later pauseTask, resumeTask or
 * cancelTask. runTask and resumeTask both resolve the address first and stop if that fails. pause
 * and cancel only set flags that the downloader's read loop polls, while a resume sends a ranged
 * request that continues the partly written file.
 */
package com.obbetia.net;

import com.obbetia.utils.SkyFileUtil;
import com.obbetia.utils.SkyTask;

import java.io.File;

public class SkyDownloadTask extends SkyTask implements SkyDownloadListener{

	private static final String type = "download";
	private SkyDownloader downloader = null;
	private String downPath = null;
	/**
	 * Address returned by the last redirect lookup in runTask or resumeTask; null when that lookup
	 * failed.
	 */
	private String redirectUrl = null;
	/**
	 * Set true only when SkyFileUtil returned a location; an explicit download path leaves it
	 * false.
	 */
	private boolean isHasDownSpace = false; // default is no space
	private float sufficientTime = 2.f;// the download file will take 200% disk space.

	public SkyDownloadTask(String url, String extrainfo) {
		super(0, type, false);
		this.extraInfo = extrainfo;
		downloader = new SkyHttpDownloader(this);
		if (!foreGround) {
			String path = getDownloadLocation();
			if (path != null) {
				downloader.setDownloadPath(path);
				isHasDownSpace = true;
			}
		}
		this.taskURL = url;
	}

	public SkyDownloadTask(SkyTaskInfo stask) {
		super(0, type, true);
		// The task is rebuilt from saved state before the downloader is made, so the foreGround
		// test below uses the restored value.
		deserialize(stask);
		downloader = new SkyHttpDownloader(this);
		if (!foreGround) {
			downPath = getDownloadLocation();
			if (downPath != null) {
				downloader.setDownloadPath(downPath);
				isHasDownSpace = true;
			}
		}
	}
	
	public SkyDownloadTask(String data) {
		super(0, type, true);
		deserialize(data);
		downloader = new SkyHttpDownloader(this);

		if (!foreGround) {
			downPath = getDownloadLocation();
			if (downPath != null) {
				downloader.setDownloadPath(downPath);
				isHasDownSpace = true;
			}
		}
	}

	/**
	 * Create a download task
	 * 
	 * @param priority
	 * @param url
	 *            -- Origin url addr
	 * @param runInForeground
	 *            -- whether the task runs in the foreground
	 */
	public SkyDownloadTask(int priority, String url, boolean runInForeground) {
		super(priority, type, runInForeground);
		this.taskURL = url;
		downloader = new SkyHttpDownloader(this);

		if (!foreGround) {
			downPath = getDownloadLocation();
			if (downPath != null) {
				downloader.setDownloadPath(downPath);
				isHasDownSpace = true;
			}
		}
	}
	
	public SkyDownloadTask(int priority, String url, String downloadPath) {
		super(priority, "DOWNLOAD", true);
		boolean needCheck = true;
		SkyHttpDownloader d = new SkyHttpDownloader(this);

		// A non-empty explicit path wins and skips the SkyFileUtil lookup; a null or empty one
		// falls back to it.
		if (!"".equals(downloadPath) && (downloadPath != null)) {
			d.setDownloadPath(downloadPath);
			needCheck = false;
		}

		if (needCheck) {
			String path = getDownloadLocation();
			if (path != null) {
				d.setDownloadPath(path);
				isHasDownSpace = true;
			}
		}
		downPath = downloadPath;
		taskURL = url;
		downloader = d;
	}

	public SkyDownloadTask(int priority, String url, boolean runInForeground,
			String downloadPath) {
		super(priority, type, runInForeground);
		this.downloader = new SkyHttpDownloader(this);
		this.downloader.setSufficientTime(sufficientTime);

		boolean needCheck = true;
		if (downloadPath != null && !(downloadPath.equals(""))) {
			downloader.setDownloadPath(downloadPath);
			needCheck = false;
		}

		if (needCheck) {
			String path = getDownloadLocation();
			if (path != null) {
				downloader.setDownloadPath(path);
				isHasDownSpace = true;
			}
		}
		downPath = downloadPath;
		this.taskURL = url;
	}

	@Override
	public void start() {
		downloader.resume(); // a run begins: clear an earlier pause or cancel, as resume does
		super.start();
	}

	@Override
	protected void cancelTask() {
		downloader.cancel();
	}

	@Override
	protected void pauseTask() {
		downloader.pause();
		// The downloader stops at its next chunk, and a paused run makes no callback of its own,
		// so listeners learn of the pause only here.
		notifyPaused();
	}

	@Override
	protected void resumeTask() {
		SkyHttpDownloader d = (SkyHttpDownloader) downloader;
		// A failed lookup has already reported onFailed inside getRedirectUrl, so nothing more is
		// done here.
		redirectUrl = d.getRedirectUrl(this.taskURL);
		if (redirectUrl != null) {
			downloader.resume();
			d.resumeDownloadFromUrl(redirectUrl);
		}
	}

	@Override
	protected void runTask() {
		SkyHttpDownloader d = (SkyHttpDownloader) downloader;
		redirectUrl = d.getRedirectUrl(this.taskURL);
		if (redirectUrl != null) {
			// The resolved address only decides whether to go on and is kept for
			// getDownloadRedirectUrl; the fresh download opens taskURL itself.
			downloader.download(this.taskURL);
		}
	}

	@Override
	public void onDownloaded(float finished, float total) {
		// do nothing
	}

	@Override
	public void onFailed(String message) {
		String error = message;
		// Any message that mentions the timeout text is reported as exactly that constant, so
		// listeners can compare it by value.
		if (error.contains(SkyDownloadErrorMessage.TimeOutError)) {
			error = SkyDownloadErrorMessage.TimeOutError;
		}
		notifyFailed(error);
	}

	@Override
	public void onFinished(String file) {
		notifyFinish(file);
	}

	@Override
	public void onDownloaded(float completePercent, int currentSpeed,
			int restTimeSecond) {
		notifyComplete(completePercent, currentSpeed, restTimeSecond);
	}
	
	public boolean isFilePathExsit() {
		SkyHttpDownloader d = (SkyHttpDownloader)downloader;
		return d.isFilePathExsit();
	}

	public boolean isHasMoreSpace() {
		return isHasDownSpace;
	}

	public String getDownloadRedirectUrl() {
		return redirectUrl;
	}

	public String getAbsluteFilePath() {
		SkyHttpDownloader d =  (SkyHttpDownloader)downloader;
		// downloadPath always ends in a separator, so plain joining gives the full path; fileName
		// is set by onStarted.
		return d.getDownloadPath() + this.fileName;
	}

	private String getDownloadLocation() {
		return SkyFileUtil.getDownloadLocation();
	}
	
	@Override
	public void onStarted(String filePath) {
		fileName = new File(filePath).getName();
		notifyStart(filePath);
	}

	public float getSufficientTime() {
		return sufficientTime;
	}

	public void setSufficientTime(float sufficientTime) {
		this.sufficientTime = sufficientTime;
		// Passes the factor on so the downloader's next space check uses it: outside /data/data, a
		// factor of 1.5 means a 100 MB file needs 150 MB free.
		if (this.downloader != null) {
			this.downloader.setSufficientTime(sufficientTime);
		}
	}
}
