/*
 * Downloads one file over HttpURLConnection into a folder, either fresh or by continuing a partly
 * written file with a Range request, and reports each outcome to the listener. download runs
 * downloadURL and resumeDownloadFromUrl runs resumeDownload. Both open the shared connection, take
 * a file name from the headers or the final URL, check free space and call onStarted, then hand
 * the file to down, which writes 1 KB chunks. cancel, pause and resume only flip two volatile
 * flags that down reads between chunks, so another thread can call them.
 */
package com.obbetia.net;

import com.obbetia.logger.Logger;
import com.obbetia.utils.SkySystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class SkyHttpDownloader extends SkyDownloader {

	final static String boundary = "*****";
	final static String lineEnd = "\r\n";
	final static String twoHyphens = "--";
	URL url = null;
	HttpURLConnection connection = null;
	/**
	 * The constructor sets this through setDownloadPath, so it always ends in a separator and
	 * names can be appended directly.
	 */
	String downloadPath = "./";
	/**
	 * Names longer than this are shortened by cutFileName, which keeps their suffix.
	 */
	private final int FILE_MAX_LENGTH = 254;
	private final String GBK = "GBK";
	private final String UTF_8 = "UTF-8";

	int downloadID = 0;
	String currentDownloadURL = null;

	/**
	 * down reads this between chunks; cancel sets it and resume clears it.
	 */
	volatile boolean downloadCanceled = false;
	private volatile boolean downloadPaused = false;

	private File localFile = null;
	/**
	 * Byte offset the Range request starts from, which is the size of the local file when
	 * resumeDownload ran.
	 */
	private long rfPosit = 0;
	/**
	 * Bytes already on disk that the resumed write keeps; set back to 0 when the server sends the
	 * whole file.
	 */
	private int resumeFileLength = 0;
	private String locallocation = null;
	private boolean isCreatePathSuccess = true;
	/**
	 * Set when a name was URL-decoded as UTF-8, which tells getFileNameAll to skip the charset
	 * re-decoding.
	 */
	private boolean isUTF8 = false;

	public String getAbsluteFilePath() {
		return locallocation;
	}

	public SkyHttpDownloader(SkyDownloadListener listener) {
		super(listener);
		String cachePath = "/skydir";
		// Runs a shell chmod 777 on the default folder before choosing it; a task may set another
		// folder later.
		SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD," 777 "+cachePath);
		setDownloadPath(cachePath);
	}

	/**
	 * Set the folder to save the file
	 * 
	 * @param path
	 */
	public void setDownloadPath(String path) {
		downloadPath = path;
		Logger.i("downloadPath = " + downloadPath);
		File dstFolder = new File(downloadPath);
		if (!dstFolder.exists()) {
			// A failed mkdirs is only logged and recorded for isFilePathExsit; the path is still
			// used.
			if (!dstFolder.mkdirs()) {
				Logger.error("Create download folder failed:" + path);
				isCreatePathSuccess = false;
			}
		}
		// For example, "/skydir" becomes "/skydir/", and a relative path is made absolute against
		// the working directory.
		downloadPath = dstFolder.getAbsolutePath() + File.separator;
		Logger.i("succeeded to generate download folder:" + downloadPath);
	}

	
	private boolean downloadURL(String url) throws Exception {
		boolean isSuccess = false;
		this.currentDownloadURL = url;

		System.out.println("url = " + url);
		// Each failure below reports one error to the listener and returns false before any file
		// is touched.
		if (!initConnection()) {
			downListener.onFailed(SkyDownloadErrorMessage.ConnectError);
			return isSuccess;
		}

		if (!checkResponseCode()) {
			connection.disconnect();
			downListener.onFailed(SkyDownloadErrorMessage.ConnectError);
			return isSuccess;
		}

		String filename = getFileNameAll();

		if (filename == null || filename.equals("")) {
			Logger.e("filename is null ");
			downListener.onFailed(SkyDownloadErrorMessage.FileNameError);
			return isSuccess;
		}

		// getContentLength gives -1 when the server sends no length, and both the space check and
		// the final length test take that value.
		int fileLength = connection.getContentLength();
		System.out.println("filename = " + filename + ", Length = " + fileLength);

		if (!hasSufficientSpace(fileLength)) {
			Logger.e("no more space");
			downListener.onFailed(SkyDownloadErrorMessage.NoMoreSpace);
			return isSuccess;
		}

		filename = downloadPath + filename;
		locallocation = filename;
		if (this.downListener != null) {
			this.downListener.onStarted(locallocation);
		}
		// createFile deletes any earlier file of that name, so a fresh download always starts from
		// zero bytes.
		File downfile = createFile(filename);

		RandomAccessFile output = new RandomAccessFile(downfile, "rw");

		// down closes both the file and the connection in every case, so neither may be used after
		// this.
		int totalDownloadLen = down(output, fileLength);
		// A pause also stops early, so it is tested first and ends with no callback. A count below
		// the length, from a cancel or a stream that ended early, becomes CancelError. With an
		// unknown length of -1, any count counts as finished.
		if (downloadPaused) {
			Logger.i("Download paused");
		} else if (totalDownloadLen < fileLength) {
			System.out.println("Download canceled");
			this.downListener.onFailed(SkyDownloadErrorMessage.CancelError);
		} else {
			isSuccess = true;
			if (this.downListener != null) {
				SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD, " 777 "+filename);
				this.downListener.onFinished(filename);
			}
		}
		return isSuccess;
	}

	private int down(RandomAccessFile output, int fileLength) throws IOException,
			FileNotFoundException {
		byte[] buffer = new byte[1024];
		// The count starts from the file's current length, so on a resume it includes the kept
		// bytes: 400 kept plus 600 read gives 1000.
		int totalDownloadLen = (int) output.length();
		try {
			InputStream in = connection.getInputStream();
			// Reads until end of stream, a cancel or a pause. The chunk read just before a flag is
			// seen is not written, and a resume covers this because it restarts from the file's
			// size.
			for (int readBytesLen = in.read(buffer); readBytesLen > 0
					&& (downloadCanceled == false) && (downloadPaused == false); readBytesLen = in
					.read(buffer)) {
				output.write(buffer, 0, readBytesLen);
				totalDownloadLen += readBytesLen;

				if (this.downListener != null) {
					// Reports raw byte counts first, then the fraction with speed and remaining
					// time left at 0; the fraction is skipped when the length is unknown.
					this.downListener.onDownloaded(totalDownloadLen, fileLength);
					if (fileLength > 0) {
						float procent = (float) totalDownloadLen / fileLength;
						this.downListener.onDownloaded(procent, 0, 0);
						// Stops once the expected length is reached rather than waiting for the
						// stream to end.
						if (procent >= 1.0f) {
							break;
						}
					}
				}
			}
		} finally {
			output.close();
			connection.disconnect();
		}
		return totalDownloadLen;
	}

	@Override
	public void download(String url) {
		try {
			downloadURL(url);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("Download url error:" + e.toString());
			if (this.downListener != null) {
				// Any exception, such as a failed connect or write, reaches the listener as its
				// toString text.
				this.downListener.onFailed(e.toString());
			}
		}
	}

	@Override
	public void cancel() {
		downloadCanceled = true;
	}

	@Override
	public void pause() {
		downloadPaused = true;
	}

	@Override
	public void resume() {
		// Clears both flags so the next run's read loop is not stopped at once; a run must call
		// this before downloading again.
		downloadPaused = false;
		downloadCanceled = false;
	}

	public void resumeDownloadFromUrl(String downloadUrl) {
		try {
			resumeDownload(downloadUrl);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("resumeDownloadFromUrl error" + e.getMessage());
			if (this.downListener != null) {
				this.downListener.onFailed(e.toString());
			}
		}
	}

	private void resumeDownload(String downloadUrl) throws Exception {

		this.currentDownloadURL = downloadUrl;

		if (!initConnection()) {
			downListener.onFailed(SkyDownloadErrorMessage.ConnectError);
			return;
		}

		String filename = getFileNameAll();

		if (filename == null || filename.equals("")) {
			Logger.e("filename is null ");
			downListener.onFailed(SkyDownloadErrorMessage.FileNameError);
			return;
		}

		// check already downloaded length by checking the local folder.
		locallocation = downloadPath + filename;
		localFile = new File(locallocation);
		rfPosit = getFileSize(localFile);
		resumeFileLength = (int) rfPosit;// resumeFileLength>0 means need resume
											// downloading; else download from
											// scratch
		connection.disconnect();

		// The first connection was used only for the headers that name the file. This second
		// request asks for the bytes from rfPosit on.
		if (!initResumeConnection()) {
			downListener.onFailed(SkyDownloadErrorMessage.ConnectError);
			return;
		}

		if (!checkResumeResponseCode()) {
			connection.disconnect();
			downListener.onFailed(SkyDownloadErrorMessage.ConnectError);
			return;
		}

		// For a 206 answer this is the length of the remaining part only.
		int fileLength = connection.getContentLength();
		// a 200 answer carries the whole file, a 206 only the rest of it
		boolean wholeFile = connection.getResponseCode() == HttpURLConnection.HTTP_OK;

		if (wholeFile && fileLength == resumeFileLength) { // download completed before
			if (this.downListener != null) {
				this.downListener.onFinished(locallocation);
			}
			return;
		}
		if (wholeFile) {
			resumeFileLength = 0; // write the file from the start
		}

		System.out.println("ed = " + resumeFileLength + ", ing = "
				+ fileLength + ", all = " + (resumeFileLength + fileLength));

		// Only the bytes still to come are checked against the free space.
		if (!hasSufficientSpace(fileLength)) {
			Logger.e("no more space");
			downListener.onFailed(SkyDownloadErrorMessage.NoMoreSpace);
			return;
		}

		if (this.downListener != null) {
			this.downListener.onStarted(locallocation);
		}
		RandomAccessFile fileOut = new RandomAccessFile(localFile, "rw");
		// Trims the file to the kept length, dropping any tail beyond it, and moves the write
		// position to its end; after a 200 answer this empties the file.
		fileOut.setLength(resumeFileLength);
		fileOut.seek(fileOut.length());

		// Expected final size: 400 kept bytes plus a 600 byte reply give 1000. It stays -1 when
		// the server sends no length.
		int totalLength = -1;
		if (fileLength > 0) {
			totalLength = fileLength + resumeFileLength;
		}
		int downLength = down(fileOut, totalLength);
		// The outcomes follow the same order as in downloadURL; with -1 as the target, any count
		// is taken as finished.
		if (downloadPaused) {
			Logger.i("Download paused");
		} else if (downLength < totalLength) {
			System.out.println("Download canceled");
			this.downListener.onFailed(SkyDownloadErrorMessage.CancelError);
		} else {
			if (this.downListener != null) {
				SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD, " 777 "+locallocation);
				this.downListener.onFinished(locallocation);
			}
		}
	}

	private boolean initConnection() throws IOException {
		url = new URL(currentDownloadURL);
		if (url != null) {
			connection = (HttpURLConnection) url.openConnection();
			if (connection != null) {
				connection.setReadTimeout(20 * 1000);
				connection.setConnectTimeout(20 * 1000);
				return true;
			}
		}
		return false;
	}

	private boolean initResumeConnection() throws IOException {
		URL mUrl = new URL(currentDownloadURL);
		if (mUrl != null) {
			connection = (HttpURLConnection) mUrl.openConnection();
			if (connection != null) {
				// Asks for everything from the saved offset to the end, for example bytes=400-; a
				// server that ignores it answers 200 with the whole file.
				connection.setRequestProperty("RANGE", "bytes=" + rfPosit
						+ "-");
				connection.setReadTimeout(20 * 1000);
				connection.setConnectTimeout(20 * 1000);
				return true;
			}
		}
		return false;
	}

	private boolean checkResponseCode() throws IOException {
		// Only a 200 passes; any other status, 206 included, sends the caller to ConnectError.
		for (int i = 0; i < 2; i++) {
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return true;
			}
		}
		return false;
	}

	private boolean checkResumeResponseCode() throws IOException {
		for (int i = 0; i < 2; i++) {
			// Accepts 206 for a honoured range and 200 for a full reply; resumeDownload tells them
			// apart afterwards.
			if ((connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL)
					|| (connection.getResponseCode() == HttpURLConnection.HTTP_OK)) {
				return true;
			}
		}
		return false;
	}

	private boolean hasSufficientSpace(int fileLength) {
		long memorySpace = SkySystemUtil.getAvailSpace(downloadPath);
		Logger.info("memorySpace == " + memorySpace);
		Logger.info("downloadPath == " + downloadPath);

		// Folders under /data/data must keep 150 MB free beyond the file. Elsewhere the file
		// length times sufficientTime must fit, so 100 MB at 2.0 needs 200 MB. A failed check also
		// closes the connection, so callers only report and return.
		if (downloadPath.indexOf("/data/data") != -1) {
			if (memorySpace < fileLength + 150 * 1024 * 1024) {
				connection.disconnect();
				return false;
			}
		} else {
			if (memorySpace < (fileLength * sufficientTime)) {
				connection.disconnect();
				return false;
			}
		}
		return true;
	}

	private long getFileSize(File f) throws Exception {
		long s = 0;
		if (f.exists()) {
			// Takes available on a freshly opened stream as the size; a missing file counts as 0.
			FileInputStream fiStream = new FileInputStream(f);
			try {
				s = fiStream.available();
			} finally {
				fiStream.close();
			}
		}
		return s;
	}

	public String getDownloadPath() {
		return downloadPath;
	}

	public boolean isFilePathExsit() {
		return isCreatePathSuccess;
	}

	@SuppressWarnings("unused")
	private String getFileName(String url) {

		String filename = "";
		int seperatorPos = url.lastIndexOf("/");

		if (seperatorPos > 0) {
			filename = url.substring(seperatorPos + 1, url.length());
		}

		seperatorPos = filename.lastIndexOf("?");
		if (seperatorPos > 0) {
			filename = filename.substring(0, seperatorPos);
		}

		return filename;
	}

	/**
	 * Returns null after reporting onFailed when the lookup throws, and the task treats null as a
	 * reason not to download.
	 */
	public String getRedirectUrl(String downUrl) {
		String urlString = null;
		try {
			urlString = getRealUrl(downUrl);
			Logger.i(urlString);
		} catch (Exception e) {
			Logger.error("getRedirectUrl error:" + e.toString());
			if (this.downListener != null) {
				this.downListener.onFailed(e.toString());
			}
		}

		return urlString;
	}

	/**
	 * get redirect url for downloading.
	 * 
	 * @param downUrl
	 *            original downloading address
	 * @return the real downloading address which could be directly use for
	 *         downloading
	 * @throws Exception
	 */
	private String getRealUrl(String downUrl) throws Exception {
		URL url = new URL(downUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setReadTimeout(20 * 1000);
		connection.setConnectTimeout(20 * 1000);
		// Sending the request lets the connection follow redirects, which it does by default, so
		// getURL then holds the final address.
		connection.getResponseCode();
		String urlTmp = connection.getURL().toString();
		connection.disconnect();
		if (!urlTmp.equals("")) {
			downUrl = urlTmp;
		}
		return downUrl;
	}

	private String getFileNameAll() throws UnsupportedEncodingException {
		String filename = null;
		// Reset for each name, because decodeUTF8 sets it during the lookup below.
		isUTF8 = false;
		System.out.println(connection.getHeaderFields());
		String contentDisp = connection.getHeaderField("Content-Disposition");
		String type = connection.getHeaderField("Content-Type");
		// The Content-Disposition name is preferred, and the final URL is the fallback.
		if (contentDisp != null && contentDisp.contains("filename")) {
			filename = getFileNameFromHeader(contentDisp);
		}

		// check whether filename has suffix in the end.
		if (needUpdateFileName(filename)) {
			filename = getFileNameFromUrl(connection.getURL().toString());
		}

		if (filename != null) {
			if (!isUTF8) {
				// A name not decoded as UTF-8 is taken to hold raw header bytes and is re-decoded
				// in the response charset, or in GBK when none is given.
				String result = changeEncoding(connection, filename);
				if (result != null && !result.equals("")) {
					filename = result;
				}
			}
			// Keeps only the last segment after a slash or backslash and turns "." or ".." into an
			// empty name, which the callers then reject.
			filename = stripPathSegments(filename);
			if (filename.length() > FILE_MAX_LENGTH) {
				filename = cutFileName(filename);
			}
			filename = checkContentType(filename, type);
		}

		return filename;
	}

	private String stripPathSegments(String filename) {
		int pos = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
		if (pos >= 0) {
			filename = filename.substring(pos + 1);
		}
		if (filename.equals(".") || filename.equals("..")) {
			return "";
		}
		return filename;
	}

	private String checkContentType(String filename, String type) {
		if (!filename.contains(".")) {
			if (type == null) {
				return filename;
			}
			if (type.equals("image/jpeg")) {
				filename = filename + ".jpg";
			}
		}
		return filename;
	}

	private String changeEncoding(HttpURLConnection conn, String input)
			throws UnsupportedEncodingException {
		String encode = null;
		String header = conn.getHeaderField("Content-Type");
		if (header != null) {
			int pos = header.indexOf("charset");
			if (pos > 0) {
				// Takes everything after "charset" and one more character, the equals sign, so
				// "text/html; charset=UTF-8" gives "UTF-8".
				encode = header.substring(header.indexOf("charset")
						+ "charset".length() + 1);
			}
		}

		if (encode == null || encode.equals("")) {
			encode = GBK;
		}

		// Turns each char back into one byte and decodes those bytes in the chosen charset.
		return new String(input.getBytes("ISO-8859-1"), encode);
	}

	private boolean needUpdateFileName(String fileName) {
		String suffix = null;
		if (fileName != null) {
			suffix = getSuffix(fileName);
			// The suffix includes the dot, so 2 to 4 letters pass: ".apk" keeps the name, while
			// ".x" or no dot falls back to the URL.
			if (suffix != null && suffix.length() > 2 && suffix.length() < 6) {
				return false;
			}
		}
		return true;
	}

	private File createFile(String filename) throws IOException {
		File downfile = new File(filename);
		if (downfile.exists()) {
			downfile.delete();
		}
		downfile.createNewFile();
		return downfile;
	}

	private String cutFileName(String filename) {
		String suffix = getSuffix(filename);
		if (suffix != null && filename.length() > FILE_MAX_LENGTH) {
			// Cuts the body so body plus suffix is exactly the limit: a 300 character name ending
			// in ".apk" keeps 250 characters plus the suffix. A name with no dot is returned
			// unchanged.
			filename = filename.substring(0, FILE_MAX_LENGTH
					- suffix.length());
			filename = filename + suffix;
		}
		return filename;
	}

	private String cutQuotes(String filename) {
		if (filename != null) {
			if (filename.startsWith("\"")) {
				filename = filename.substring(1);
			}
			if (filename.endsWith("\"")) {
				filename = filename.substring(0, filename.length() - 1);
			}
		}
		return filename;
	}

	private String getSuffix(String fileName) {
		String suffix = null;
		int pos = fileName.lastIndexOf(".");
		// Requiring pos > 0 means a leading dot, as in ".profile", yields no suffix.
		if (pos > 0) {
			suffix = fileName.substring(pos);
		}
		return suffix;
	}

	private String getFileNameFromHeader(String contentDisp)
			throws UnsupportedEncodingException {
		String filename = "";
		// An extended filename*=UTF-8'' value is taken whole after the marker and URL-decoded.
		int endPos = contentDisp.indexOf("UTF-8''");
		if (endPos > 0) {
			filename = decodeUTF8(contentDisp.substring(endPos + 7));
		} else {
			int fileNamePos = contentDisp.indexOf("filename");
			if (fileNamePos != -1) {
				// Skips "filename" and the next character, the equals sign.
				filename = contentDisp.substring(fileNamePos + 9).trim();
				// a quoted name ends at its closing quote, a plain one at the next parameter
				int end = filename.startsWith("\"") ? filename.indexOf('"', 1) + 1 : filename.indexOf(';');
				// For example, "a b.apk"; size=3 is cut after the closing quote to "a b.apk". With
				// no closing quote, end is 0 and the rest is kept.
				if (end > 0) {
					filename = filename.substring(0, end);
				}
				filename = cutQuotes(filename);
				// A name with a percent sign is taken as URL-encoded UTF-8.
				if (filename.contains("%")) {
					filename = decodeUTF8(filename);
				}
			}
		}
		return filename;
	}

	private String decodeUTF8(String str) throws UnsupportedEncodingException {
		isUTF8 = true;
		return URLDecoder.decode(str, UTF_8);
	}

	/**
	 * Parse the file name from the url, either from a "filename" part or from
	 * the last path segment.
	 * 
	 * @param url
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private String getFileNameFromUrl(String url)
			throws UnsupportedEncodingException {
		String filename = "";

		// get filename directly
		int position = url.indexOf("filename");
		// A filename= part anywhere in the URL is used up to the URL's end when it contains a dot,
		// so ?filename=a.apk gives a.apk.
		if (position > -1) {
			filename = url.substring(position + 9);
			if (filename != null && filename.contains(".")) {
				if (filename.contains("%")) {
					filename = decodeUTF8(filename);
				}
				return filename;
			}
		}

		// get filename from the "/" before "?"
		int seperatorPos = url.lastIndexOf("/");
		if (seperatorPos > 0) {
			filename = url.substring(seperatorPos + 1, url.length());
		}

		seperatorPos = filename.lastIndexOf("?");
		if (seperatorPos > 0) {
			filename = filename.substring(0, seperatorPos);
		}
		if (filename.contains("%")) {
			filename = decodeUTF8(filename);
		}

		return filename;
	}

	/**
	 * Computes 354 × 1.2, about 424.8, and since 1200 is not below it, only that value is printed.
	 */
	public static void main(String[] args) {
		float f = 1.2f;
		int memory = 1200;
		int filelen = 354;
		float required = filelen * f;
		System.out.println("a=" + required);

		if (memory < filelen * f) {
			System.out.println("ddd");
		}
	}
}
