/*
 * Loads the network config properties file from assets once and caches it.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class PropertiesUtil {
	/** assets 中的账号服务器配置 */
	public static final String NET_CONFIG = "dyb_net_config.properties";
	private static Properties netConfig;

	public static Properties getNetConfigProperties(Context context) {
		if (netConfig == null) {
			Properties props = new Properties();
			try {
				Reader reader = new InputStreamReader(context.getAssets().open(NET_CONFIG), "UTF-8");
				props.load(reader);
				reader.close();
			} catch (Exception e) {
				// A failed load still caches the empty set, so every later lookup returns null.
				SdkUtil.log("PropertiesUtil", "load " + NET_CONFIG + " failed: " + e);
			}
			netConfig = props;
		}
		return netConfig;
	}
}
