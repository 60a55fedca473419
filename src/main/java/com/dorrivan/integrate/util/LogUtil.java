/*
 * Writes to the Android log under the INTEGRATESDK tag, gated by the isDebug value in SDKDYB's
 * parameters.
 */
package com.dorrivan.integrate.util;

import com.dorrivan.integrate.api.SDKDYB;

/**
 * 打印log  在debug模式中和非debug模式中
 * */
public class LogUtil {

	public static void d(String msg){
		// A message prints only when the parameters exist and isDebug reads as true in any letter
		// case; any other value, or none, hides it.
		if (SDKDYB.getInstance().getSDKParams() != null
				&& Boolean.parseBoolean(SDKDYB.getInstance().getSDKParams().getValue("isDebug"))) {
			android.util.Log.d("INTEGRATESDK", msg);
		}
	}
	
	public static void e(String msg){
		// Errors follow a different rule: they print before the parameters are loaded, and
		// afterwards only when isDebug is exactly 1, so a value of true suppresses them.
		if (SDKDYB.getInstance().getSDKParams() == null
				|| "1".equals(SDKDYB.getInstance().getSDKParams().getValue("isDebug"))) {
			android.util.Log.e("INTEGRATESDK", msg);
		}
	}
	
	public static void i(String msg){
		if (SDKDYB.getInstance().getSDKParams() != null
				&& Boolean.parseBoolean(SDKDYB.getInstance().getSDKParams().getValue("isDebug"))) {
			android.util.Log.i("INTEGRATESDK", msg);
		}
	}
	
	public static void w(String msg){
		if (SDKDYB.getInstance().getSDKParams() != null
				&& Boolean.parseBoolean(SDKDYB.getInstance().getSDKParams().getValue("isDebug"))) {
			android.util.Log.w("INTEGRATESDK", msg);
		}
	}
	
	public static void v(String msg){
		if (SDKDYB.getInstance().getSDKParams() != null
				&& Boolean.parseBoolean(SDKDYB.getInstance().getSDKParams().getValue("isDebug"))) {
			android.util.Log.v("INTEGRATESDK", msg);
		}
	}
}
