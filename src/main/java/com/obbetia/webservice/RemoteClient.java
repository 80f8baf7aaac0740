/*
 * Sends one JSON POST per call and wraps the answer text in a Reply, which reads it as int,
 * boolean, text or DataTable. Without a listener, callFunc blocks, logs any failure and returns an
 * empty Reply. With a listener, each call runs on its own new daemon thread, and the result or
 * exception goes to the listener. The static session is shared by every client and read at each
 * call, so setSession affects every later call on any client.
 */
package com.obbetia.webservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbetia.logger.Logger;
import com.obbetia.user.SkyUserUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Base of the web service clients: callFunc calls a function of the client's namespace at its
 * entry point, or at the default one (EntryPoint of SkyUserUtil.getEntryPoint(), the configured
 * CURRENT_SERVER).
 *
 * Wire protocol (the stand-in stubs/com/obbetia/stubs/WebServiceStub speaks it too): an HTTP POST to
 * the entry point with the UTF-8 JSON body
 * {"namespace":"...","function":"...","args":[the arguments in order],"session":"..."}; a 200 reply's
 * body is the result as text: a number, true or false, plain text, or rows as
 * {"result":[{"column":value,...},...]}. Any other status, or a failed call, gives the empty reply.
 */
public class RemoteClient {

	/**
	 * Given to a client, makes each call run in the background; callFunc then returns the empty
	 * reply at once and the listener gets the real reply, or the failure.
	 */
	public interface IAsyncCallbackListener {
		void onResult(String function, Reply reply);

		void onError(String function, Exception e);
	}

	/** The text a call answered, read in the form the caller needs. */
	public static class Reply {
		private final String text;

		public Reply(String text) {
			// A null answer is kept as empty text, so the readers below never see null.
			this.text = text == null ? "" : text;
		}

		@Override
		public String toString() {
			return text;
		}

		/** true and false read as 1 and 0; text that is no number gives 0. */
		public int toInt() {
			// Examples: " 42 " gives 42, "true" gives 1, and "3.5" or "" give 0. The empty reply
			// of a failed call therefore reads as 0 and false.
			String t = text.trim();
			if (t.equals("true") || t.equals("false")) {
				return t.equals("true") ? 1 : 0;
			}
			try {
				return Integer.parseInt(t);
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		/**
		 * Any nonzero number reads as true, e.g. "-1".
		 */
		public boolean toBoolean() {
			return toInt() != 0;
		}

		public DataTable toDataTable() {
			return new DataTable(text);
		}
	}

	/** The session that every call carries; login sets it. */
	public static String session = "";

	private final String entryPoint;
	private final String namespace;
	private final IAsyncCallbackListener listener;

	public RemoteClient(String namespace, IAsyncCallbackListener listener) {
		// null here makes call() look up the configured default entry point on every call.
		this.entryPoint = null;
		this.namespace = namespace;
		this.listener = listener;
	}

	/**
	 * Every caller passes server_direct false; the call goes to entryPoint either way.
	 */
	public RemoteClient(String entryPoint, String namespace, boolean server_direct) {
		this.entryPoint = entryPoint;
		this.namespace = namespace;
		this.listener = null;
	}

	public static void setSession(String s) {
		session = s;
	}

	public Reply callFunc(final String function, final Object... args) {
		if (listener == null) {
			try {
				return call(function, args);
			} catch (Exception e) {
				Logger.e("ws, " + function + " failed: " + e);
				return new Reply("");
			}
		}
		// Each async call gets its own thread named ws- plus the function; being a daemon, a
		// pending call does not keep the JVM alive.
		Thread t = new Thread(() -> {
			try {
				listener.onResult(function, call(function, args));
			} catch (Exception e) {
				Logger.e("ws, " + function + " failed: " + e);
				listener.onError(function, e);
			}
		}, "ws-" + function);
		t.setDaemon(true);
		t.start();
		return new Reply("");
	}

	private Reply call(String function, Object[] args) throws IOException {
		// The default is looked up per call, so a change to the configured server takes effect on
		// the next call.
		String ep = entryPoint != null ? entryPoint : EntryPoint.getEntryPoint(SkyUserUtil.getEntryPoint());
		JSONObject body = new JSONObject();
		body.put("namespace", namespace);
		body.put("function", function);
		// The Object array is written by fastjson as a JSON array in argument order.
		body.put("args", args);
		body.put("session", session);
		HttpURLConnection c = (HttpURLConnection) new URL(ep).openConnection();
		// Connecting waits at most 10 s and each read at most 30 s. A timeout surfaces as an
		// IOException, which callFunc turns into the empty reply or onError.
		c.setConnectTimeout(10000);
		c.setReadTimeout(30000);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
		}
		if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + c.getResponseCode() + " from " + ep);
		}
		try (InputStream in = c.getInputStream()) {
			return new Reply(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
