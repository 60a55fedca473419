/*
 * Turns account-server replies into prompt strings and user objects. The negative codes are local:
 * -1 marks a network fault and -2 an unreadable reply.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.text.TextUtils;

import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 解析账号服务器返回 */
public class ParseUtil {
	public static final int CODE_NET = -1;
	public static final int CODE_PARSE = -2;
	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

	/** 本地错误码提示语 */
	public static void init() {
		// Until init runs, getMessage falls back to the generic text for these codes too.
		MESSAGES.put(CODE_NET, "网络连接失败，请稍后重试");
		MESSAGES.put(CODE_PARSE, "服务器数据异常");
	}

	/** 服务器未给出提示时按错误码取提示语 */
	public static String getMessage(int code, String msg) {
		// Server text wins, then a local prompt, then a generic one with the code; for example,
		// code 5 with an empty msg gives 请求失败（5）.
		if (!TextUtils.isEmpty(msg))
			return msg;
		String local = MESSAGES.get(code);
		return local != null ? local : "请求失败（" + code + "）";
	}

	public static DybUserInfo parseUserInfo(JSONObject data) {
		DybUserInfo info = new DybUserInfo();
		// Missing fields become 0 or empty strings instead of errors.
		info.setId(data.optLong("id"));
		info.setName(data.optString("name"));
		info.setTokens(data.optString("tokens"));
		return info;
	}
}
