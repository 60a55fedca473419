/*
 * Holds the logged-in user's session as a process-wide singleton and runs the login exchange with
 * the log server. login builds a signed form from device details and the static channel settings,
 * then posts it asynchronously. In the reply callback it copies userId, token, thirdId and
 * isRegister onto the singleton and passes a LoginResult to SDKHelper. The static settings are
 * read from SDKDYB's parameters once, when the class is first loaded, so those parameters must be
 * available by then. Apart from the account id, which only setAccountId changes, the getters
 * return null or false until a login succeeds.
 */
package com.dorrivan.integrate.userApi;

import android.app.Activity;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.Log;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {
    private static UserManager instance;
    private String userId;
    private String token;
    private String AccountId;
    private String thirdUserId;
    public final static String TAG = UserManager.class.getName();
    /**
     * These are read once, at class initialisation, so later changes to the SDK parameters do not
     * reach these static copies.
     */
    private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
    private static String appKey = params.getValue("logKey");
    private static String logUrl = params.getValue("logUrl");
    private static String appId = params.getValue("appId");
    private static String advChannel = params.getValue("advChannel");
    private static String sdkVersion = params.getValue("sdkVersion");
    private static String subChannel = params.getValue("subChannel");

    private boolean isRegister;

    /**
     * The instance is created lazily on the first call. The login callback writes its results
     * through this method, so every reader sees one shared instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Posts the device and channel details to "<logUrl>api/login". Only a reply with code 200
     * updates the stored state and reports success to SDKHelper; anything else reports a failure.
     */
    public void login(String token, final Activity context) {
        final StringBuffer urlSb = new StringBuffer(logUrl);
        // startTime is an instance field, so a second login started before the first reply arrives
        // overwrites it and skews the timing logged on success.
        startTime = System.currentTimeMillis();

        urlSb.append("api/login");
        Log.e(TAG, urlSb.toString());

        Map<String, Object> params = new HashMap<String, Object>();
        // 0 means the device is on Wi-Fi and 1 means any other connection state.
        params.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
        params.put("model", Build.MODEL);
        params.put("operatorOs", "android" + Build.VERSION.RELEASE);
        params.put("deviceNo", DeviceUtil.getDeviceId(context));
        params.put("version", DeviceUtil.getVersion(context));
        params.put("sdkVersion", sdkVersion);
        params.put("device", DeviceUtil.getLocalMacAddress(context) + "#" + DeviceUtil.getAndroidId(context));
        params.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("appKey", appKey);
        params.put("token", token);
        params.put("advChannel", advChannel);
        params.put("advSubChannel", subChannel);
        // The signature is the MD5 hex of token, advChannel and appKey joined with no separator;
        // for token "abc", advChannel "c1" and appKey "k" the hashed text is "abcc1k".
        StringBuffer md5Str = new StringBuffer();
        md5Str.append(token);
        md5Str.append(advChannel);
        md5Str.append(appKey);
        String sign = CryptogramUtil.encryptMD5(md5Str.toString());
        params.put("sign", sign);
        Log.d("dybgw---->", params.toString());
        // The call returns at once, and login's result reaches the caller only through
        // SDKHelper.loginSuccess or SDKHelper.loginFail from one of the callbacks below.
        HttpConnectionUtil.asyncConnect(urlSb.toString(), params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {

            @Override
            public void onFault() {
                System.out.println("fail ...");
                SDKHelper.loginFail();
            }

            @Override
            public void onComplete(String result, Object obj) {
                Log.e(TAG, result);
                try {
                    // A body that is not JSON, or that lacks an integer code, throws JSONException
                    // and ends in loginFail.
                    JSONObject jsonObj = new JSONObject(result);
                    // Any other code is reported to SDKHelper as a failed login.
                    if (jsonObj.getInt("code") == 200) {
                    		// All four fields are read before any setter runs. A missing field
                    		// throws JSONException here, leaves the previous login state untouched
                    		// and is reported as a failed login.
                    		String userId = jsonObj.getJSONObject("data").getString("userId");
                    		String token = jsonObj.getJSONObject("data").getString("token");
                    		String thirdAcc = jsonObj.getJSONObject("data").getString("thirdId");
                    		boolean isRegister = jsonObj.getJSONObject("data").getBoolean("isRegister");

                        // The token stored here comes from the reply, not from login's parameter,
                        // which is only sent in the request.
                        getInstance().setToken(token);
                        getInstance().setUserId(userId);
                        getInstance().setThirdUserId(thirdAcc);
                        getInstance().setRegister(isRegister);

                        LoginResult loginResult = encodeLoginResult(token, userId, thirdAcc);
                        endTime = System.currentTimeMillis();
                        LogUtil.d("endTime ::::" + endTime);
                        LogUtil.d("Post Need Time :::::" + (endTime - startTime));

                        SDKHelper.loginSuccess(loginResult);
                    } else {
                        SDKHelper.loginFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SDKHelper.loginFail();
                }
            }
        });
    }

    /**
     * This mixes the reply values with the static subChannel and appId, so the third-party app id
     * comes from the SDK parameters rather than from the server.
     */
    private LoginResult encodeLoginResult(String token, String userId, String thirdAcc) {
        LoginResult loginResult = new LoginResult();
        loginResult.setToken(token);
        loginResult.setUserId(userId);
        loginResult.setSubChannel(subChannel);
        loginResult.setThirdAppId(appId);
        loginResult.setThirdAccoutId(thirdAcc);
        return loginResult;
    }

    private long startTime;
    private long endTime;

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
