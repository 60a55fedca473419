/*
 * Holds the server addresses and sends signed POST requests. initWebHttps reads the addresses from
 * the properties file, choosing release_ or debug_ keys. post adds time and sign, drops null
 * fields, sends the request asynchronously and posts the outcome to the main thread. A reply with
 * code 0 yields its data object, while any other code or a fault yields a prompt string from
 * ParseUtil.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** 账号服务器地址与请求 */
public class SdkHttpTask {
	public static String loginUrl;
	public static String ipUrl;
	public static String adUrl;
	public static String authUrl;
	public static String findPwdUrl;
	public static String bindPhoneUrl;

	/** debugMode 为 0 用正式地址，其余用测试地址 */
	public static void initWebHttps(int debugMode) {
		Properties props = PropertiesUtil.getNetConfigProperties(ResourceUtil.getContext());
		// For example, debugMode 0 reads release_login_url, while 1 or -1 reads debug_login_url; a
		// missing key leaves the field null.
		String mode = debugMode == 0 ? "release_" : "debug_";
		loginUrl = props.getProperty(mode + "login_url");
		ipUrl = props.getProperty(mode + "ip_url");
		adUrl = props.getProperty(mode + "ad_url");
		authUrl = props.getProperty(mode + "auth_url");
		findPwdUrl = props.getProperty(mode + "find_pwd_url");
		bindPhoneUrl = props.getProperty(mode + "bind_phone_url");
	}

	/** 加上 time 与 sign 后 POST，主线程回调：code 为 0 回调 data，否则回调提示语 */
	public static void post(String url, TreeMap<String, String> params, String key, final UserActionListener listener) {
		// Time is added before signing so the signature covers it, and SdkUtil.join skips the sign
		// field itself.
		params.put("time", String.valueOf(DybCommonInfo.getCommonInfo().getTime()));
		params.put("sign", SdkUtil.sign(params, key));
		Map<String, Object> body = new HashMap<String, Object>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Null values are left out of the body, while empty strings are sent even though the
			// signature omits them.
			if (entry.getValue() != null)
				body.put(entry.getKey(), entry.getValue());
		}
		// Logs the whole body, sign included, only in debug mode.
		SdkUtil.log("SdkHttpTask", url + " " + body);
		HttpConnectionUtil.asyncConnect(url, body, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
			@Override
			public void onComplete(String result, Object tag) {
				try {
					JSONObject json = new JSONObject(result);
					// A reply without a numeric code counts as a parse error (-2), not as success.
					int code = json.optInt("code", ParseUtil.CODE_PARSE);
					if (code == 0) {
						JSONObject data = json.optJSONObject("data");
						// A success without a data object still gives callers a non-null empty
						// JSONObject to cast.
						answer(listener, true, data == null ? new JSONObject() : data);
					} else {
						answer(listener, false, ParseUtil.getMessage(code, json.optString("msg")));
					}
				} catch (JSONException e) {
					answer(listener, false, ParseUtil.getMessage(ParseUtil.CODE_PARSE, null));
				}
			}

			@Override
			public void onFault() {
				answer(listener, false, ParseUtil.getMessage(ParseUtil.CODE_NET, null));
			}
		});
	}

	private static void answer(final UserActionListener listener, final boolean success, final Object obj) {
		// Callbacks always run on the main thread, so listeners can touch views directly.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (success)
					listener.onSuccess(obj);
				else
					listener.onFailed(obj);
			}
		});
	}
}
