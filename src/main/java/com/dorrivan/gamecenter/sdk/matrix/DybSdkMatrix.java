/*
 * Static entry point the game calls. init copies manifest meta-data into DybCommonInfo and sets up
 * the helper utilities. executeLogin, executePay and executeExit open the SDK dialogs or the
 * payment flow, and onUserLoginSuccess reports back to the game's login listener. These calls
 * share state through static fields: the current activity, the login listener, the logged-in user
 * and one throttle timestamp. Login needs a prior successful init, and pay needs a prior login.
 */
package com.dorrivan.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.listener.DybSdkUserListener;
import com.dorrivan.gamecenter.sdk.newdlg.AuthenticationDlg;
import com.dorrivan.gamecenter.sdk.newdlg.NewUserLoginDlg;
import com.dorrivan.gamecenter.sdk.newdlg.SignInDlg;
import com.dorrivan.gamecenter.sdk.newdlg.UserSwitchLoginDlg;
import com.dorrivan.gamecenter.sdk.pay.AdAction;
import com.dorrivan.gamecenter.sdk.pay.DybAdUtils;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.gamecenter.sdk.payment.DybPayInstance;
import com.dorrivan.gamecenter.sdk.userdlg.UserExitGameDlg;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.gamecenter.sdk.utils.FragmentManagerDlgUtils;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.PropertiesUtil;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;

import java.util.TreeMap;

public class DybSdkMatrix {
	public static final int DIALOG_LOGIN = 1;
	/**
	 * Minimum gap between throttled calls, compared against differences of DataUtil.getTimeNow.
	 */
	private static final long REQUEST_INTERVAL = 2000L;
	/**
	 * Set by initSetInfo on success, replaced by later login and exit calls, and cleared by
	 * destroy. Login and exit treat null as "not initialised".
	 */
	private static Activity _activity = null;

	private static DybSdkUserListener _userListener = null;
	private static DybUserInfo _userInfo = null;

	/**
	 * Shared by the login, pay and exit calls. A login followed within the interval by a pay drops
	 * the pay. The timestamp is updated before the argument checks, so a rejected call still uses
	 * up the window.
	 */
	private static long time_last = 0L;
	/**
	 * Saved by executePay so that onStart can attach them to the pay feedback. They stay null if
	 * no pay was started in this process.
	 */
	private static String mRole;
	private static String mServerId;

	public static void init(final Activity activity, int DebugMode) {
		if (activity == null)
			return;
		// On a first init _activity is still null, so nothing changes here; initSetInfo sets it
		// once the meta-data is read.
		if (_activity != null) {
			_activity = activity;
		}
		if (!initSetInfo(activity)) {
			SdkUtil.tip(activity, "SDK初始化：AndroidManifest 配置错误");
			return;
		}

		// Only 2 shows a toast and only 1 logs. The same value goes to SdkHttpTask and SdkUtil
		// below.
		if (DebugMode == 2) {
			Toast.makeText(activity, "当前是测试模式，发布请切换为正式模式", Toast.LENGTH_LONG).show();
		} else if (DebugMode == 1) {
			Log.d("Matrix", "当前debugMode模式为1，发布请切换为0");
		}

		ResourceUtil.init(activity);
		DataUtil.init();
		ParseUtil.init();
		SdkHttpTask.initWebHttps(DebugMode);
		SdkUtil.init(DebugMode);
		UserExitGameDlg.initConfInfo();

		String channel = PropertiesUtil.getNetConfigProperties(activity)
				.getProperty("dyb_sdk_channel", "");
		String subchannel = PropertiesUtil.getNetConfigProperties(activity)
				.getProperty("dyb_sdk_subchannel", "");
		SdkUtil.log("Matrix", "channel=" + channel + ", subchannel="
				+ subchannel);

		// Activation feedback is sent whether the IP lookup succeeds or fails; only a success
		// stores the IP first.
		UserAction.onQueryIpAddr(new UserActionListener() {
			public void onSuccess(Object obj) {
				USerUtil.saveIp(activity, (String) obj);
				AdAction.onFeedbackActive(activity, DybCommonInfo
						.getCommonInfo().getAdGameId(), DybCommonInfo
						.getCommonInfo().getAdAppKey());
			}

			public void onFailed(Object obj) {
				AdAction.onFeedbackActive(activity, DybCommonInfo
						.getCommonInfo().getAdGameId(), DybCommonInfo
						.getCommonInfo().getAdAppKey());
			}
		});
	}

	/**
	 * Reads the H5 pay result from the current activity's intent data URI and rebuilds the sign
	 * from its five parameters to compare with "sign". Status "0" reports failure and "1" reports
	 * success. Any other status calls no listener method. A missing URI throws, and the exception
	 * is only printed.
	 */
	public static void onStart(DybSdkPayListener listener) {
		Log.d("DybSdkMatrix", "onStart");
		try {
			Intent intent = getActivty().getIntent();
			Uri uri = intent.getData();
			Log.d("DybSdkMatrix", "uri=" + uri.toString());

			String orderId = uri.getQueryParameter("order_id");
			String orderMoney = uri.getQueryParameter("order_amount");
			String time = uri.getQueryParameter("time");
			String sign = uri.getQueryParameter("sign");
			String status = uri.getQueryParameter("status");
			String info = uri.getQueryParameter("info");

			// TreeMap iterates keys in sorted order, so signKeySort sees info, order_amount,
			// order_id, status, time.
			TreeMap<String, String> signMap = new TreeMap<>();
			signMap.put("status", status);
			signMap.put("order_id", orderId);
			signMap.put("order_amount", orderMoney);
			signMap.put("time", time);
			signMap.put("info", info);

			String sign_create = SdkUtil.signKeySort(signMap);
			if (!TextUtils.equals(sign, sign_create))
				listener.onFailed(1, "支付签名错误");
			else if (TextUtils.equals(status, "0"))
				listener.onFailed(1, "支付未完成");
			else if (TextUtils.equals(status, "1")) {
				// Always reports "alipay" as the pay method, with the server and role saved by the
				// last executePay.
				AdAction.onFeedbackPay(getActivty(), orderMoney, "alipay",
						mServerId, mRole, orderId);
				listener.onSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Activity getActivty() {
		return _activity;
	}

	public static void destroy() {
		_activity = null;
	}

	/**
	 * Remembers the listener and activity, then reloads the saved accounts from DataUtil. With no
	 * saved name in slot 0 it opens the account-switch dialog. Otherwise it opens the sign-in
	 * dialog with that name and password as arguments.
	 */
	public static void executeLogin(Activity activity, DybSdkUserListener listener) {
		long time_now = DataUtil.getTimeNow();
		if (time_now - time_last < REQUEST_INTERVAL)
			return;
		time_last = time_now;
		if ((activity == null) || (listener == null)) {
			return;
		}
		if (_activity == null) {
			SdkUtil.tip(activity, "SDK登录错误：尚未初始化SDK");
			return;
		}
		_userListener = listener;
		_activity = activity;
		DataUtil.init();
		String name = DataUtil.getUserName(0);
		String pwd = DataUtil.getUserPwd(0);
		if (TextUtils.isEmpty(name)) {
			UserSwitchLoginDlg userSwitchLoginDlg = new UserSwitchLoginDlg();
			FragmentManagerDlgUtils.showDialog(
					getActivty().getFragmentManager(), userSwitchLoginDlg,
					"userSwitchLoginDlg");
			return;
		}

		SignInDlg signInDlg = new SignInDlg();
		Bundle bd = new Bundle();
		bd.putString("name", name);
		bd.putString("pwd", pwd);
		signInDlg.setArguments(bd);
		FragmentManagerDlgUtils.showDialog(getActivty().getFragmentManager(),
				signInDlg, "signInDlg");
	}

	/**
	 * Only DIALOG_LOGIN (1) opens a dialog. Any other value still replaces the listener and
	 * activity but shows nothing.
	 */
	public static void executeLogin(Activity activity, DybSdkUserListener listener, int dialog) {
		long time_now = DataUtil.getTimeNow();
		if (time_now - time_last < REQUEST_INTERVAL)
			return;
		time_last = time_now;
		if ((activity == null) || (listener == null)) {
			return;
		}
		if (_activity == null) {
			SdkUtil.tip(activity, "SDK登录错误：尚未初始化SDK");
			return;
		}
		_userListener = listener;
		_activity = activity;
		if (dialog == DIALOG_LOGIN) {
			NewUserLoginDlg loginDlg = new NewUserLoginDlg();
			FragmentManagerDlgUtils.showDialog(
					getActivty().getFragmentManager(), loginDlg, "userLoginDlg");
		}
	}

	public static void executePay(Activity activity, int waresid, int rmb,
			String cporderid, int game_create_time, String gameCallBackInfo,
			String game_notify, String server_id, String role, DybSdkPayListener listener)
	{
		long time_now = DataUtil.getTimeNow();
		if (time_now - time_last < REQUEST_INTERVAL)
			return;
		time_last = time_now;
		if ((activity == null) || (listener == null)) {
			return;
		}
		// _userInfo is set only by onUserLoginSuccess. This method does not update _activity.
		if (_userInfo == null) {
			SdkUtil.tip(activity, "SDK支付错误：尚未登录SDK");
			return;
		}
		Log.d("executePay", "rmb:" + rmb);
		mServerId = server_id;
		mRole = role;

		DybPayInstance.execute(waresid, rmb, cporderid, _userInfo.getName(),
				game_create_time, gameCallBackInfo, game_notify, server_id, role, listener);
	}

	public static void executeExit(Activity activity, DybSdkExitListener listener) {
		long time_now = DataUtil.getTimeNow();
		if (time_now - time_last < REQUEST_INTERVAL)
			return;
		time_last = time_now;
		// Needs a prior init (_activity set); otherwise the exit dialog is not shown.
		if ((_activity == null) || (activity == null)) {
			return;
		}
		_activity = activity;
		UserExitGameDlg.showExitGameDlg(listener);
	}

	/**
	 * Not throttled and not checked for init; it opens the identity-check dialog on the given
	 * activity.
	 */
	public static void excuteAuth(Activity activity) {
		AuthenticationDlg authenticationDlg = new AuthenticationDlg();
		FragmentManagerDlgUtils.showDialog(activity.getFragmentManager(),
				authenticationDlg, "authenticationDlg");
	}

	public static void onUserLoginSuccess(DybUserInfo info) {
		onUserLoginSuccess(info, true);
	}

	/**
	 * isFirstLogin chooses between register and login ad feedback. Then it calls _userListener, so
	 * an executeLogin call must have set that listener first. Storing info afterwards is what lets
	 * executePay proceed.
	 */
	public static void onUserLoginSuccess(DybUserInfo info, boolean isFirstLogin) {
		if (isFirstLogin) {
			AdAction.onFeedbackRegister(getActivty(), String.valueOf(info.getId()));
		} else {
			AdAction.onFeedbackLogin(getActivty(), String.valueOf(info.getId()));
		}

		_userListener.onSuccess(info.getId(), info.getTokens(), isFirstLogin);

		DataUtil.destroy();
		_userInfo = info;
	}

	/**
	 * Bundle.getInt gives 0 and getString gives null for missing keys. Any exception, such as a
	 * missing package or no meta-data bundle, returns false, and _activity is left unset.
	 */
	private static boolean initSetInfo(Activity activity)
	{
		try
		{
			PackageManager packageManager = activity.getPackageManager();
			ApplicationInfo appInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			DybCommonInfo.getCommonInfo().setAppId(
					appInfo.metaData.getString("DYB_SDK_APPID"));
			DybCommonInfo.getCommonInfo().setAppKey(
					appInfo.metaData.getString("DYB_SDK_APPKEY"));
			DybCommonInfo.getCommonInfo().setChannel(
					appInfo.metaData.getString("DYB_SDK_CHANNEL"));
			DybCommonInfo.getCommonInfo().setSubChannel(
					appInfo.metaData.getString("DYB_SDK_SUBCHANNEL"));
			DybCommonInfo.getCommonInfo().setPay_way(
					appInfo.metaData.getInt("DYB_SDK_PAYWAY"));
			DybCommonInfo.getCommonInfo().setPay_way_ali_pay(
					appInfo.metaData.getInt("DYB_SDK_PAYWAY_ALIPAY"));
			DybCommonInfo.getCommonInfo().setPay_way_wx_pay(
					appInfo.metaData.getInt("DYB_SDK_PAYWAY_WXPAY"));
			DybCommonInfo.getCommonInfo().setPay_way_iap_pay(
					appInfo.metaData.getInt("DYB_SDK_PAYWAY_IAP"));

			// A missing or zero platform value falls back to 1.
			int value = appInfo.metaData.getInt("DYB_SDK_PLATFORM");
			if (value == 0) {
				value = 1;
			}
			DybCommonInfo.getCommonInfo().setPlatform(value);
			DybCommonInfo.getCommonInfo().setWx_pay_app_id(
					appInfo.metaData.getString("WX_PAY_APP_ID"));
			DybCommonInfo.getCommonInfo().setAdId(
					String.valueOf(appInfo.metaData.getInt("DYB_SDK_AD_ID")));
			DybCommonInfo.getCommonInfo().setAdGameId(
					appInfo.metaData.getString("DYB_SDK_AD_GAME_ID"));
			DybCommonInfo.getCommonInfo().setAdAppKey(
					appInfo.metaData.getString("DYB_SDK_AD_APP_KEY"));

			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Fallback chain: first the telephony device id, ignoring a SecurityException. If that
			// is blank, ANDROID_ID is used, and if that is empty, the Wi-Fi MAC from DybAdUtils.
			String deviceId = null;
			try {
				deviceId = tm.getDeviceId();
			} catch (SecurityException e) {
			}
			if ((deviceId == null) || (deviceId.trim().length() == 0)) {
				deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = DybAdUtils.getWifiMac();
			}
			DybCommonInfo.getCommonInfo().setDeviceId(deviceId);

			// Set only after every meta-data read has succeeded.
			_activity = activity;
			return true;
		} catch (Exception e) {
			Log.e("matrix", e.toString());
		}
		return false;
	}
}
