// Stand-in for the official channel's account server, served by StubServer under /gc/.
package com.dorrivan.stubs;

import com.dorrivan.integrate.util.CryptogramUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The gamecenter's account server under /gc/: login against the accounts in settings
 * (gc.account.NAME=PASSWORD), the caller's address, ad feedback, the H5 order page and the
 * find-password, bind-phone and real-name pages. Every request's sign is recomputed here:
 * MD5 of the key-sorted "k=v&k=v" (sign and empty values left out) followed by the key, the
 * app's key (gc.appkey.APP_ID) or, for ad feedback, the ad game's key (gc.adkey.GAME_ID).
 */
public class AccountHandler implements HttpHandler {
	private static final String JSON = "application/json; charset=utf-8";
	private static final String HTML = "text/html; charset=utf-8";
	private final StubServer server;

	public AccountHandler(StubServer server) {
		this.server = server;
		server.settings.putIfAbsent("gc.appkey.dybapp_demo", "dybkey_demo");
		server.settings.putIfAbsent("gc.adkey.adgame_demo", "adkey_demo");
		server.settings.putIfAbsent("gc.account.dyb_player", "abc123");
		// where the order page sends the browser back, and the status it reports there (unpaid unless a test sets 1)
		server.settings.putIfAbsent("gc.pay.return", "dybsdk://pay_result");
		server.settings.putIfAbsent("gc.pay.status", "0");
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> params = StubServer.params(ex);
		server.record(path, params);
		String appKey = server.settings.getProperty("gc.appkey." + params.get("app_id"));
		boolean signed = appKey != null && sign(params, appKey).equals(params.get("sign"));
		switch (path) {
		case "gc/user/ip":
			json(ex, signed, "{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}");
			break;
		case "gc/user/login":
			login(ex, signed, params);
			break;
		case "gc/ad/feedback":
			String adKey = server.settings.getProperty("gc.adkey." + params.get("game_id"));
			json(ex, adKey != null && sign(params, adKey).equals(params.get("sign")), "{}");
			break;
		case "gc/sdk_h5_orders.php":
			order(ex, appKey, params);
			break;
		case "gc/page/auth":
			page(ex, signed, "实名认证", "请输入真实姓名和身份证号");
			break;
		case "gc/page/find_pwd":
			page(ex, signed, "找回密码", "请输入账号绑定的手机号");
			break;
		case "gc/page/bind_phone":
			page(ex, signed, "绑定手机", "请输入手机号和验证码");
			break;
		default:
			StubServer.reply(ex, JSON, "{\"code\":404,\"msg\":\"未知接口\"}");
		}
	}

	private void login(HttpExchange ex, boolean signed, Map<String, String> params) throws IOException {
		String name = params.get("name");
		String password = server.settings.getProperty("gc.account." + name);
		if (!signed) {
			json(ex, false, null);
		} else if (password == null) {
			StubServer.reply(ex, JSON, "{\"code\":1001,\"msg\":\"账号不存在\"}");
		} else if (!password.equals(params.get("password"))) {
			StubServer.reply(ex, JSON, "{\"code\":1002,\"msg\":\"账号或密码错误\"}");
		} else {
			long id = 100000 + (name.hashCode() & 0x7fffffff) % 900000;
			String tokens = UUID.randomUUID().toString().replace("-", "");
			json(ex, true, "{\"id\":" + id + ",\"name\":\"" + name + "\",\"tokens\":\"" + tokens + "\"}");
		}
	}

	/** The H5 order page: sign = MD5(app_id + time + sorted order fields + app key); on a good sign it links back to the game with a signed result. */
	private void order(HttpExchange ex, String appKey, Map<String, String> params) throws IOException {
		TreeMap<String, String> fields = new TreeMap<>(params);
		fields.remove("app_id");
		fields.remove("time");
		if (appKey == null || !CryptogramUtil.encryptMD5(params.get("app_id") + params.get("time") + join(fields) + appKey).equals(params.get("sign"))) {
			page(ex, false, null, null);
			return;
		}
		TreeMap<String, String> result = new TreeMap<>();
		result.put("status", server.settings.getProperty("gc.pay.status"));
		result.put("order_id", params.get("cp_order_id"));
		result.put("order_amount", params.get("order_amount"));
		result.put("time", String.valueOf(System.currentTimeMillis() / 1000));
		result.put("info", params.get("info"));
		result.put("sign", sign(result, appKey));
		StringBuilder url = new StringBuilder(server.settings.getProperty("gc.pay.return"));
		for (Map.Entry<String, String> e : result.entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				url.append(url.indexOf("?") < 0 ? "?" : "&").append(e.getKey()).append("=").append(encode(e.getValue()));
			}
		}
		page(ex, true, "订单支付", "<a href=\"" + url + "\">返回游戏</a>");
	}

	private static void json(HttpExchange ex, boolean signed, String data) throws IOException {
		StubServer.reply(ex, JSON, signed ? "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}" : "{\"code\":1000,\"msg\":\"签名错误\"}");
	}

	private static void page(HttpExchange ex, boolean signed, String title, String body) throws IOException {
		StubServer.reply(ex, HTML, signed ? "<html><body><h3>" + title + "</h3><p>" + body + "</p></body></html>"
				: "<html><body><p>签名错误</p></body></html>");
	}

	private static String sign(Map<String, String> params, String key) {
		return CryptogramUtil.encryptMD5(join(params) + key);
	}

	private static String join(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
			if (!e.getKey().equals("sign") && e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
			}
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
