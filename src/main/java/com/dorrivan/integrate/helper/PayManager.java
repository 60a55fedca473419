/*
 * Sends signed POST requests to the configured log server for payment: fetching the available pay
 * ways, and placing a wap order or a WX wap order. Each method fills a parameter map, adds an MD5
 * sign built from fixed fields plus the configured key and secret, and passes the map to
 * HttpConnectionUtil.asyncConnect. A callback then reports the result through the caller's
 * Handler. Config values are read once into static fields, and the user id comes from the SDKDYB
 * login result, so the SDK params and a login must be in place first.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
	public String paymentUrl;
	private static PayManager instance;
	private static final String TAG = PayManager.class.getName();

	/**
	 * Static fields initialize in textual order when the class is first used. So sdkParams must
	 * stay above the lines that read from it, and SDKDYB must already have its params at that
	 * point.
	 */
	private static SDKConfigData sdkParams = SDKDYB.getInstance().getSDKParams();
	private static final String advChannel = sdkParams.getValue("advChannel");
	private static final String logUrl = sdkParams.getValue("logUrl");
	private static final String logKey = sdkParams.getValue("logKey");
	private static final String logSecret = sdkParams.getValue("logSecret");
	
	private PayManager() {
	}

	public static PayManager getInstance() {
		if (null == instance) {
			instance = new PayManager();
		}
		return instance;
	}

	public void getPayWays(final Handler handler){
		StringBuffer urlBuffer = new StringBuffer(logUrl)
										.append("api/payway");
		Map<String, Object> data = new HashMap<String, Object>();
		String userId = SDKDYB.getInstance().getLoginResult().getUserId();
		data.put("userId", userId);
		data.put("appKey", logKey);
		// advChannel must parse as an int here; a non-numeric value throws NumberFormatException
		// before any request is sent.
		data.put("advChannel", Integer.parseInt(advChannel));
		data.put("advSubChannel", SDKDYB.getInstance().getLoginResult().getSubChannel());		
		// The sign is the MD5 of userId, logKey and logSecret joined with no separator. For
		// example, "u1", "k" and "s" hash the string "u1ks".
		data.put("sign", CryptogramUtil.encryptMD5(new StringBuffer().append(userId)
																		.append(logKey)
																		.append(logSecret).toString()));
		HttpConnectionUtil.asyncConnect(urlBuffer.toString(), 
				data, HttpConnectionUtil.HttpMethod.POST, null,  new PayWaysCallback(this, handler));
	}
	
	public void payByWapMode(final PayParams payParams, String payType, final Handler handler) {
		StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/wapOrder");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", SDKDYB.getInstance().getLoginResult().getUserId());
		data.put("transactionId", payParams.getOrderId());
		data.put("appKey", logKey);
		data.put("productId", payParams.getProductId());
		data.put("payType", payType);
		// Unlike getPayWays, the sign covers the order id instead of the user id.
		data.put("sign", CryptogramUtil.encryptMD5(new StringBuffer().append(payParams.getOrderId())
														.append(logKey)
														.append(logSecret)
														.toString()));
		HttpConnectionUtil.asyncConnect(urlBuffer.toString(), 
							data, HttpConnectionUtil.HttpMethod.POST, null, new WapPayCallback(this, handler, payType));
	}
	
	public void payByWXWapMode(Activity context, final PayParams payParams, String payType, final Handler handler) {
		StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/wapPayOrder");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", SDKDYB.getInstance().getLoginResult().getUserId());
		data.put("transactionId", payParams.getOrderId());
		data.put("appKey", logKey);
		data.put("productId", payParams.getProductId());
		data.put("payType", payType);		
		String operatorOs = "android" + Build.VERSION.RELEASE;
		data.put("operatorOs", operatorOs);//操作系统版本
		// The app name and package name travel as a JSON string in exInfo. If building it throws
		// JSONException, the catch is empty and the request goes out without exInfo.
		JSONObject obj = new JSONObject();
		try {		    
		    obj.put("appName", (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));//获取App名称
		    obj.put("packageName", context.getPackageName());//获取包名
		    data.put("exInfo", obj.toString());//回调参数
		} catch (JSONException e) {
		}		
		data.put("sign", CryptogramUtil.encryptMD5(new StringBuffer().append(payParams.getOrderId())
														.append(logKey)
														.append(logSecret)
														.toString()));
		HttpConnectionUtil.asyncConnect(urlBuffer.toString(), data, HttpConnectionUtil.HttpMethod.POST, null, new WXWapPayCallback(this, handler, payType));
	}
	
	
}
