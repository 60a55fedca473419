/*
 * Shared helpers for signing, page addresses, validation, toasts, logging and display checks. init
 * must run after SdkHttpTask.initWebHttps and after DybCommonInfo holds the app id, device id and
 * key, because it builds the three signed page addresses right away. Signatures are MD5 hashes of
 * the key-sorted k=v string with a secret appended.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.integrate.util.CryptogramUtil;

import java.util.Map;
import java.util.TreeMap;

public class SdkUtil {
	/** 实名认证页面 */
	public static String authenticationWeb;
	/** 找回密码页面 */
	public static String findPwdWeb;
	/** 绑定手机页面 */
	public static String bindPhoneWeb;
	private static boolean debug;

	public static void init(int debugMode) {
		// Follows the same rule as initWebHttps: any non-zero mode turns debug logging on.
		debug = debugMode != 0;
		// The time inside these addresses is fixed when init runs, not when a page opens.
		authenticationWeb = pageUrl(SdkHttpTask.authUrl);
		findPwdWeb = pageUrl(SdkHttpTask.findPwdUrl);
		bindPhoneWeb = pageUrl(SdkHttpTask.bindPhoneUrl);
	}

	/** 账号服务器页面地址，带 app_id、设备号、时间与签名 */
	private static String pageUrl(String url) {
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("app_id", info.getAppId());
		params.put("device_id", info.getDeviceId());
		// For example, app_id=a, device_id=d and time=12 join to app_id=a&device_id=d&time=12; the
		// app key is then appended and the result is hashed into sign.
		params.put("time", String.valueOf(info.getTime()));
		params.put("sign", signKeySort(params));
		StringBuilder sb = new StringBuilder(url);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!TextUtils.isEmpty(entry.getValue()))
				sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=")
						.append(Uri.encode(entry.getValue()));
		}
		return sb.toString();
	}

	/** 按键名排序拼成 k=v&k=v（跳过 sign 与空值） */
	public static String join(TreeMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Skipping sign means a map that already holds a sign joins to the same string as
			// before; skipping empty values matches what the URL builders drop.
			if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))
				continue;
			if (sb.length() > 0)
				sb.append("&");
			// Values are not encoded here, so the signed text holds the raw values.
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}

	/** MD5(排序拼接 + key) */
	public static String sign(TreeMap<String, String> params, String key) {
		// The key is appended with no separator.
		return CryptogramUtil.encryptMD5(join(params) + key);
	}

	/** 用 AppKey 签名 */
	public static String signKeySort(TreeMap<String, String> params) {
		return sign(params, DybCommonInfo.getCommonInfo().getAppKey());
	}

	/** H5 订单签名：MD5(app_id + time + 订单签名串 + AppKey) */
	public static String getSignInfo(String time, String payInfoSign) {
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		// The parts are joined with no separators, in the order app id, time, order string, key.
		return CryptogramUtil.encryptMD5(info.getAppId() + time + payInfoSign + info.getAppKey());
	}

	/** 6-16 位字母、数字或下划线 */
	public static boolean isPassWord(String pwd) {
		// matches requires the whole string to fit, so abc12 (5 characters) fails and abc_123
		// passes.
		return pwd != null && pwd.matches("[A-Za-z0-9_]{6,16}");
	}

	public static void tip(final Activity activity, final String msg) {
		// Posts to the UI thread so callers on any thread can show a toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void log(String tag, String msg) {
		if (debug)
			Log.d(tag, msg);
	}

	public static int dip2px(Context context, float dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 before
		// truncating gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isScreenOrientationLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isWeixinAvilible(Context context) {
		try {
			// Checks for an installed app by package name; NameNotFoundException means it is
			// absent.
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
