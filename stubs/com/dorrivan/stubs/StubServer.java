// Stand-in for the SDK's server (logUrl) and the official channel's account server (/gc/, see
// AccountHandler): a small JDK HTTP server on 127.0.0.1:18080 that answers from the request and its
// own settings, checks each sign as the client computes it, and keeps what it received.
package com.dorrivan.stubs;

import com.dorrivan.integrate.util.CryptogramUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONObject;

public class StubServer implements HttpHandler {
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT + "/";

	public final Properties settings = new Properties();
	private final List<String> paths = new ArrayList<String>();
	private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();
	private final Map<String, String> userIds = new HashMap<String, String>();
	private int orders = 0;
	private HttpServer server;

	public StubServer() {
		// The app's keys, as developer_config.properties gives them to the client
		settings.setProperty("appId", "1001");
		settings.setProperty("logKey", "dyb_log_key");
		settings.setProperty("logSecret", "dyb_log_secret");
		// Newest game version and pay ways
		settings.setProperty("newestVersion", "0.1.0");
		settings.setProperty("isWapPay", "false");
		settings.setProperty("confineChannelPay", "false");
		settings.setProperty("paywayCode", "200");
		// "true" drops the pay-ways connection unanswered, as an unreachable server does
		settings.setProperty("paywayDown", "false");
	}

	public StubServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this);
		server.createContext("/gc/", new AccountHandler(this));
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void record(String path, Map<String, String> params) {
		paths.add(path);
		records.add(params);
		notifyAll();
	}

	public synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < paths.size(); i++) {
			if (paths.get(i).equals(path)) {
				list.add(records.get(i));
			}
		}
		return list;
	}

	public synchronized Map<String, String> await(String path, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (received(path).isEmpty() && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
		}
		List<Map<String, String>> list = received(path);
		return list.isEmpty() ? null : list.get(0);
	}

	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String query = ex.getRequestURI().getRawQuery();
		for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			String key = eq < 0 ? part : part.substring(0, eq);
			String value = eq < 0 ? "" : part.substring(eq + 1);
			map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return map;
	}

	public static void reply(HttpExchange ex, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String md5(String... parts) {
		return CryptogramUtil.encryptMD5(String.join("", parts));
	}

	private static String result(int code, String message, JSONObject data) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("error_msg", message);
			if (data != null) {
				json.put("data", data);
			}
		} catch (Exception e) {
		}
		return json.toString();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Map<String, String> p = params(ex);
			record(path, p);
			if (path.equals("api/payway") && Boolean.parseBoolean(settings.getProperty("paywayDown"))) {
				ex.close();
				return;
			}
			String body = answer(path, p);
			if (body == null) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
			} else {
				reply(ex, body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", body);
			}
		} catch (Exception e) {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	private String answer(String path, Map<String, String> p) throws Exception {
		String key = settings.getProperty("logKey");
		String secret = settings.getProperty("logSecret");
		JSONObject data = new JSONObject();
		if (path.startsWith("download/")) {
			return "<apk " + path + ">";
		}
		switch (path) {
		case "api/checkUpdate":
			if (!md5(p.get("gameVersion"), p.get("advChannel"), key).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			String newest = settings.getProperty("newestVersion");
			data.put("needUpdate", compareVersion(p.get("gameVersion"), newest) < 0);
			data.put("gameVersion", newest);
			data.put("downloadUrl", BASE + "download/" + newest + ".apk");
			return result(200, "", data);
		case "api/submitInit":
		case "api/submitLogin":
		case "api/submitEntergame":
		case "api/submitGameUserInfo":
		case "client/log/payment":
		case "api/payment":
			if (!md5(settings.getProperty("appId"), p.get("source"), p.get("advChannel"), key).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			return result(200, "", null);
		case "api/login":
			JSONObject token = new JSONObject(p.get("token"));
			String uid = token.optString("uid", token.optString("user_id"));
			if (!md5(p.get("token"), p.get("advChannel"), key).equals(p.get("sign")) || uid.isEmpty()) {
				return result(401, "login refused", null);
			}
			boolean register = !userIds.containsKey(uid);
			if (register) {
				userIds.put(uid, String.valueOf(10000 + userIds.size() + 1));
			}
			data.put("userId", userIds.get(uid));
			data.put("token", UUID.randomUUID().toString());
			data.put("thirdId", uid);
			data.put("isRegister", register);
			return result(200, "", data);
		case "api/order":
			if (!md5(p.get("userId"), key, secret).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			data.put("transactionId", "T" + System.currentTimeMillis() + (++orders));
			data.put("oExInfo", p.containsKey("oExInfo") ? p.get("oExInfo") : "");
			return result(200, "", data);
		case "api/payway":
			if (!md5(p.get("userId"), key, secret).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			data.put("isWapPay", Boolean.parseBoolean(settings.getProperty("isWapPay")));
			data.put("confineChannelPay", Boolean.parseBoolean(settings.getProperty("confineChannelPay")));
			return result(Integer.parseInt(settings.getProperty("paywayCode")), "", data);
		case "api/wapOrder":
			if (!md5(p.get("transactionId"), key, secret).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			return "<html><body>订单 " + p.get("transactionId") + " 支付方式 " + p.get("payType") + "</body></html>";
		case "api/wapPayOrder":
			if (!md5(p.get("transactionId"), key, secret).equals(p.get("sign"))) {
				return result(403, "sign error", null);
			}
			data.put("oExInfo", BASE + "wxpay?order=" + p.get("transactionId"));
			return result(200, "", data);
		case "wxpay":
			return "<html><body>微信支付 " + p.get("order") + "</body></html>";
		case "client/log/remote":
			return result(200, "", null);
		default:
			return null;
		}
	}

	static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
