/*
 * Reads device identifiers and package details through Android system services and the
 * PackageManager, each in a static method that needs only a Context. Lookups that can fail are
 * wrapped so they return a fallback value instead of throwing: an empty string, -1 or a fixed
 * not-found marker. getMetaData checks the values stored by setMetaData before the manifest, so
 * those values override manifest meta-data with the same key.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

/**
 * 设备相关信息工具类
 * */
public class DeviceUtil {

	/** Values given to setMetaData: the manifest's meta-data can't change at run time. */
	private static final Bundle setMetaDataValues = new Bundle();

	/**
	 * 获取本机的mac地址
	 * */
	public static String getLocalMacAddress(Context context) {

	    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

	    WifiInfo info = wifi.getConnectionInfo();

	    return info.getMacAddress();

	}

	/**
	 * 获取 androidId
	 * */
	public static String getAndroidId(Context context) {

		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);

	}
	
	/**
	 * 获取 deviceId
	 * */
	public static String getDeviceId(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			// Reading the device id can need a phone-state permission; without it, the
			// SecurityException leads to the Android ID instead.
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return getAndroidId(context);
		}

	}

	/**
	 * 获取 当前手机中游戏 版本号
	 * */
	public static String getVersion(Context context) {

		String version = "";

		try {

			PackageInfo pi = context.getPackageManager()

			.getPackageInfo(context.getPackageName(), 0);

			// If the package lookup fails, the result stays an empty string.
			version = pi.versionName;

		} catch(Exception e) {}

		return version;
	}

	/**
	 * 获取app_name 
	 * */
	public static String getAppName(Context context) {

		String appName = "";

		try {

			PackageInfo pInfo = context.getPackageManager()

			.getPackageInfo(context.getPackageName(), 0);

			appName = pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();

		} catch(Exception e) {}

		return appName;
	}

	/**
	 * 获取渠道id 
	 * */
	public static int getChannelID(Context context) {

		int channelId = -1 ;

		try{

			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			// Bundle.getInt gives 0 when the key is absent, so -1 comes only from an exception,
			// such as null metaData when the manifest declares none.
			channelId = appInfo.metaData.getInt("channelID");

		}catch(Exception e){}

		return channelId;
	}

	/**
	 * 获取app meta数据
	 * */
	public static String getMetaData(Context context, String key) {

		String value = "metaDataNotFound";
		// Values from setMetaData win here, and a key that was set to null returns null rather
		// than the manifest value.
		if (setMetaDataValues.containsKey(key)) {
			return setMetaDataValues.getString(key);
		}

		try {

			ApplicationInfo appInfo = context.getPackageManager()

					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);


			// A missing key makes get return null, and the NullPointerException from toString is
			// caught, which leaves the not-found marker.
			value = appInfo.metaData.get(key).toString();

		} catch (Exception e) {}

		return value;
	}
	
	/**
	 * 是否为null或空字符串
	 * */
    public static boolean isNullOrEmpty(String value) {
		return value == null || value.equals("");
	}

	/**
	 * 获取app 渠道
	 * */
	public static String getAdvChannel(Context context) {

		String advChannel = "";

		try {

			ApplicationInfo appInfo = context.getPackageManager()

					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			// Meta-data that is not a string, such as an integer, comes back in its text form; a
			// missing key leaves the empty string.
			advChannel = appInfo.metaData.get("advChannel").toString();

		} catch (Exception e) {}

		return advChannel;
	}

	/**
	 * 设置meta数据
	 * */
	public static void setMetaData(String key, String value, Context context) {

		setMetaDataValues.putString(key, value);

	}

}
