/*
 * Each request body is read as one JSON call, handed to answer, and its reply is sent back as
 * plain text; a body that fails to parse, or any exception while answering, gives status 400 with
 * the exception's text. answer splits the function name into words at camel case or underscores,
 * so getUserFavoriteCount gives verb get, last word count and subject {user, favorite}, and the
 * count rule catches it first. All calls share rows, the stored subjects per namespace and the id
 * counter under the instance lock; ids run on across namespaces and are never reused. store
 * records the subject in stored before it adds rows, so from then on that namespace's queries are
 * scoped; a query for {user} still sees rows of subject {user, favorite}, since either set holding
 * the other counts as related.
 */
package com.obbetia.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbetia.logger.Logger;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the platform's web service back end: the entry point /webservices/webservice_ep.php
 * that the webservice/ and api/ clients call through RemoteClient (whose comment gives the wire
 * protocol), on 127.0.0.1 at the port on the command line (0: a free one). It answers every
 * namespace's functions from the calls it has received, by the function name's first word:
 * - login: a new session for the user, kept as a row; logout: removes the login rows holding it.
 * - names ending in count or line_number, and detect: how many rows match.
 * - get, list: the matching rows, {"result":[...]}. delete: removes them, answers true if any.
 * - getPushHost: one object, {"u_id":...,"url":...}, for the user asked about; the url is this
 *   stand-in's own address.
 * - had, check, is, exist: true when a row matches.
 * - any other (add, submit, publish, push, record, update, set, send, ...Report): stores the call
 *   as a row: arg0, arg1, ... (its arguments), the fields of a JSON object argument (one row per
 *   object of a JSON array or of a {"result":[...]} argument), id, creat_time and the session;
 *   answers true when it stored a row. update first removes the rows that the same function
 *   stored with the same first argument.
 * A row matches when it holds every non-empty argument (of a JSON array argument, any element; a
 * get or list passes over two trailing int paging arguments). Only rows whose function's subject
 * (its name's words bar the first and data, table, all, count, line, number) holds the query's or
 * lies within it count; when no function the namespace stored into is so related, all its rows.
 */
public class WebServiceStub {
	public static final String PATH = "/webservices/webservice_ep.php";
	private static final Set<String> GENERIC = new HashSet<String>(
			Arrays.asList("data", "table", "all", "count", "line", "number"));

	private static class Row {
		String namespace;
		String function;
		Set<String> subject;
		JSONObject cols;
	}

	private final HttpServer server;
	private final List<Row> rows = new ArrayList<Row>();
	private final Map<String, Set<Set<String>>> stored = new HashMap<String, Set<Set<String>>>();
	private int nextId = 1;

	public WebServiceStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		WebServiceStub stub = new WebServiceStub(Integer.parseInt(args[0]));
		Logger.i("web service stand-in at http://127.0.0.1:" + stub.getPort() + PATH);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String reply;
		try {
			JSONObject call = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONArray args = call.getJSONArray("args");
			reply = answer(call.getString("namespace"), call.getString("function"),
					args == null ? new JSONArray() : args, call.getString("session"));
		} catch (Exception e) {
			status = 400;
			reply = String.valueOf(e);
		}
		byte[] b = reply.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	private synchronized String answer(String ns, String function, JSONArray args, String session) {
		List<String> words = new ArrayList<String>(Arrays.asList(
				function.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase().split("_+")));
		String verb = words.remove(0);
		Set<String> subject = new HashSet<String>(words);
		subject.removeAll(GENERIC);
		String last = words.isEmpty() ? "" : words.get(words.size() - 1);
		Logger.d("ws-stub, " + ns + " " + function + " " + args);
		if (verb.equals("login")) {
			String s = UUID.randomUUID().toString();
			store(ns, function, subject, args, s);
			return s;
		}
		if (verb.equals("logout")) {
			List<Row> found = new ArrayList<Row>();
			for (Row r : rows) {
				if (r.namespace.equals(ns) && r.function.startsWith("login") && holdsAll(r, filters(args, false))) {
					found.add(r);
				}
			}
			return String.valueOf(rows.removeAll(found));
		}
		if (last.equals("count") || function.endsWith("line_number") || verb.equals("detect")) {
			return String.valueOf(matching(ns, subject, filters(args, false)).size());
		}
		if (function.equals("getPushHost")) {
			JSONObject host = new JSONObject();
			host.put("u_id", args.get(0));
			host.put("url", "http://127.0.0.1:" + getPort());
			return host.toJSONString();
		}
		switch (verb) {
		case "get":
		case "list":
			JSONObject o = new JSONObject();
			List<JSONObject> result = new ArrayList<JSONObject>();
			for (Row r : matching(ns, subject, filters(args, true))) {
				result.add(r.cols);
			}
			o.put("result", result);
			return o.toJSONString();
		case "delete":
			return String.valueOf(rows.removeAll(matching(ns, subject, filters(args, false))));
		case "had":
		case "check":
		case "is":
		case "exist":
			return String.valueOf(!matching(ns, subject, filters(args, false)).isEmpty());
		default:
			if (verb.equals("update") && !args.isEmpty()) {
				String first = String.valueOf(args.get(0));
				rows.removeIf(r -> r.namespace.equals(ns) && r.function.equals(function)
						&& first.equals(String.valueOf(r.cols.get("arg0"))));
			}
			return String.valueOf(store(ns, function, subject, args, session) > 0);
		}
	}

	private int store(String ns, String function, Set<String> subject, JSONArray args, String session) {
		List<JSONObject> objects = null;
		for (int i = 0; i < args.size() && objects == null; i++) {
			objects = expand(args.get(i));
		}
		if (objects == null) {
			objects = new ArrayList<JSONObject>();
			objects.add(new JSONObject());
		}
		stored.computeIfAbsent(ns, k -> new HashSet<Set<String>>()).add(subject);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (JSONObject fields : objects) {
			Row r = new Row();
			r.namespace = ns;
			r.function = function;
			r.subject = subject;
			r.cols = new JSONObject(new LinkedHashMap<String, Object>());
			for (int i = 0; i < args.size(); i++) {
				r.cols.put("arg" + i, args.get(i));
			}
			r.cols.putAll(fields);
			r.cols.put("id", String.valueOf(nextId++));
			r.cols.put("creat_time", now);
			r.cols.put("session", session);
			rows.add(r);
		}
		return objects.size();
	}

	/** The objects a JSON argument carries, or null when it is no JSON object or array. */
	private static List<JSONObject> expand(Object arg) {
		Object json = parse(arg);
		if (json instanceof JSONObject && ((JSONObject) json).get("result") instanceof JSONArray) {
			json = ((JSONObject) json).getJSONArray("result");
		}
		List<JSONObject> objects = new ArrayList<JSONObject>();
		if (json instanceof JSONObject) {
			objects.add((JSONObject) json);
		} else if (json instanceof JSONArray) {
			for (Object o : (JSONArray) json) {
				if (o instanceof JSONObject) {
					objects.add((JSONObject) o);
				}
			}
		} else {
			return null;
		}
		return objects;
	}

	private static Object parse(Object arg) {
		String s = arg instanceof String ? ((String) arg).trim() : "";
		if (s.startsWith("{") || s.startsWith("[")) {
			try {
				return JSON.parse(s);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	private static List<Object> filters(JSONArray args, boolean paging) {
		int n = args.size();
		if (paging && n >= 3 && args.get(n - 1) instanceof Integer && args.get(n - 2) instanceof Integer) {
			n -= 2;
		}
		List<Object> f = new ArrayList<Object>();
		for (int i = 0; i < n; i++) {
			Object a = args.get(i);
			if (a != null && !"".equals(a)) {
				f.add(a);
			}
		}
		return f;
	}

	private List<Row> matching(String ns, Set<String> subject, List<Object> filters) {
		boolean scoped = false;
		for (Set<String> s : stored.getOrDefault(ns, new HashSet<Set<String>>())) {
			scoped |= related(s, subject);
		}
		List<Row> found = new ArrayList<Row>();
		for (Row r : rows) {
			if (r.namespace.equals(ns) && (!scoped || related(r.subject, subject)) && holdsAll(r, filters)) {
				found.add(r);
			}
		}
		return found;
	}

	private static boolean related(Set<String> a, Set<String> b) {
		return a.containsAll(b) || b.containsAll(a);
	}

	private static boolean holdsAll(Row r, List<Object> filters) {
		Set<String> values = new HashSet<String>();
		for (Object v : r.cols.values()) {
			values.add(String.valueOf(v));
		}
		for (Object f : filters) {
			Object json = parse(f);
			if (json instanceof JSONArray) {
				boolean any = ((JSONArray) json).isEmpty();
				for (Object e : (JSONArray) json) {
					any |= values.contains(String.valueOf(e));
				}
				if (!any) {
					return false;
				}
			} else if (!values.contains(String.valueOf(f))) {
				return false;
			}
		}
		return true;
	}
}
