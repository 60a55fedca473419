/*
 * Lazily created singleton that the game calls for init, login, pay, share and Activity lifecycle
 * events. Some entry points post a Runnable carrying the game's callback to the UI thread. Others
 * store the callback in callBackManager and then call the user or share component; the getters at
 * the end read those callbacks back. startPay relies on sdkParams from initSDK and on loginResult
 * from setLoginResult, and setFloatVisible relies on context, so initSDK has to run first. Server
 * requests go through HttpConnectionUtil.asyncConnect as POSTs signed with an MD5 of chosen
 * fields.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.IActivityListener;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.manager.DYBPayComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.manager.SDKListenerManager;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ConstantUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK核心：保存游戏的回调和上下文，驱动渠道插件，与SDK服务器通信
 */
public class SDKDYB {

	private static SDKDYB instance;

	/**
	 * Holds the game's callbacks between a request and its result; each getter at the end returns
	 * what it currently holds for that kind.
	 */
	final SDKListenerManager callBackManager = new SDKListenerManager();
	/**
	 * Bound to the main looper, so anything it posts, such as the delayed user init, runs on the
	 * UI thread whichever thread calls initUser.
	 */
	final PayHandler mHandler = new PayHandler(this, Looper.getMainLooper());
	/**
	 * onActivityResult hands this to SDKHelper.paySuccess. No method in this class assigns it, so
	 * it stays null until other code in this package sets it.
	 */
	PayParams payParams;
	/**
	 * The last activity passed to initSDK or startPay; setFloatVisible posts onto it and
	 * getContext returns it.
	 */
	Activity context;

	private Application application;
	private SDKConfigData sdkParams;
	private LoginResult loginResult;
	private IActivityListener activityCallback;

	private SDKDYB() {
	}

	/**
	 * Created on the first call; later calls return the same object, so the state set by initSDK
	 * is seen by every later call.
	 */
	public static SDKDYB getInstance() {
		if (instance == null) {
			instance = new SDKDYB();
		}
		return instance;
	}

	/**
	 * appInfo is the game's version; the server answers whether it needs an update.
	 */
	public void initSDK(Activity activity, String appInfo, GameInitCallBack callBack) {
		// Kept for setFloatVisible and getContext.
		this.context = activity;
		callBackManager.setInitCallBack(callBack);
		// The config has to be loaded before the components init and before the request below
		// reads advChannel, logKey and logUrl from it.
		sdkParams = ComponentFactory.getInstance().getSDKConfigData(activity);
		ComponentFactory.getInstance().init(activity);
		DYBUserComponent.getInstance().init();
		DYBPayComponent.getInstance().init();
		DYBShareComponent.getInstance().init();

		String advChannel = sdkParams.getValue("advChannel");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("appKey", sdkParams.getValue("logKey"));
		data.put("advChannel", advChannel);
		data.put("gameVersion", appInfo);
		// The sign is the MD5 of gameVersion, advChannel and logKey joined with no separator. For
		// example, appInfo 0.1.0, advChannel a1 and logKey k give encryptMD5("0.1.0a1k").
		data.put("sign", CryptogramUtil.encryptMD5(appInfo + advChannel + sdkParams.getValue("logKey")));
		HttpConnectionUtil.asyncConnect(sdkParams.getValue("logUrl") + "api/checkUpdate", data,
				HttpConnectionUtil.HttpMethod.POST, null, new InitCallback(this, activity, callBack));
	}

	/**
	 * Posts the user init to the UI thread at once, without the network check or the delay of the
	 * overload below.
	 */
	public void initUser(Activity activity) {
		activity.runOnUiThread(new UserInitRunnable(this, activity));
	}

	public void initUser(Activity activity, GameInitCallBack callBack) {
		// When offline, InitFailRunnable runs on the UI thread with the game's callback, and no
		// user init is attempted.
		if (!NetWorkUtil.isNetworkConnect(activity)) {
			activity.runOnUiThread(new InitFailRunnable(this, callBack));
		} else {
			// When online, the user init starts 2000 ms later on the main looper through mHandler.
			mHandler.postDelayed(new DelayedUserInitRunnable(this, activity), 2000);
		}
	}

	/**
	 * Login runs on the UI thread; extension reaches LoginRunnable unchanged.
	 */
	public void login(Activity activity, String extension, GameLoginCallBack callBack) {
		activity.runOnUiThread(new LoginRunnable(this, callBack, activity, extension));
	}

	public void switchAccount(Activity activity, GameLoginCallBack callBack) {
		activity.runOnUiThread(new SwitchAccountRunnable(this, callBack, activity));
	}

	/**
	 * Only stores the callback, for getSDKSwitchCallBack to return later.
	 */
	public void switchListener(Activity activity, SDKSwitchCallBack callBack) {
		callBackManager.setSwitchCallBack(callBack);
	}

	public void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
		activity.runOnUiThread(new SetDataRunnable(this, callBack, activity, params));
	}

	/**
	 * The game supplies no callback for this call.
	 */
	public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
		// The logging callback must be registered before the user component submits, because
		// results are read from callBackManager.
		callBackManager.setSubmitDataCallBack(new SubmitDataCallback());
		DYBUserComponent.getInstance().submitExtraData(activity, params);
	}

	/**
	 * Exit runs as ExitTask on the UI thread with the game's callback.
	 */
	public void exit(Activity activity, GameExitCallBack callBack) {
		activity.runOnUiThread(new ExitTask(this, callBack, activity));
	}

	/**
	 * 下单：the server's transactionId becomes the order id, then pay() runs.
	 */
	public void startPay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
		this.context = activity;
		// Requires a prior login, because userId comes from the loginResult stored by
		// setLoginResult.
		String userId = loginResult.getUserId();
		String logKey = sdkParams.getValue("logKey");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("userId", userId);
		data.put("appKey", logKey);
		data.put("advChannel", sdkParams.getValue("advChannel"));
		// The game's own order id is sent as gameOrderId. PayOrderCallback keeps params so it can
		// act on the server's reply.
		data.put("gameOrderId", params.getOrderId());
		data.put("serverId", params.getServerId());
		data.put("roleId", params.getRoleId());
		data.put("roleName", params.getRoleName());
		data.put("roleLevel", params.getRoleLevel());
		data.put("money", params.getMoney());
		data.put("productId", params.getProductId());
		data.put("productName", params.getProductName());
		data.put("oExInfo", params.getoExInfo());
		// This sign uses logSecret, unlike initSDK's, which uses logKey. It is the MD5 of userId,
		// logKey and logSecret joined with no separator: userId 42, logKey k and logSecret s give
		// encryptMD5("42ks").
		data.put("sign", CryptogramUtil.encryptMD5(userId + logKey + sdkParams.getValue("logSecret")));
		// Async POST to logUrl + api/order; the reply goes to PayOrderCallback along with the
		// game's callback and params.
		HttpConnectionUtil.asyncConnect(sdkParams.getValue("logUrl") + "api/order", data,
				HttpConnectionUtil.HttpMethod.POST, null, new PayOrderCallback(this, callBack, params));
	}

	/**
	 * Skips the order request: PayStartRunnable runs on the UI thread with params exactly as the
	 * game gave them.
	 */
	public void pay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
		activity.runOnUiThread(new PayStartRunnable(this, params, callBack));
	}

	public void antiAddiction(Activity activity, GameAntiAddictionCallBack callBack) {
		activity.runOnUiThread(new AntiAddictionRunnable(this, callBack, activity));
	}

	/**
	 * Posts onto context, so initSDK or startPay must have set it first.
	 */
	public void setFloatVisible(boolean visible) {
		context.runOnUiThread(new FloatVisibleRunnable(this, visible));
	}

	/**
	 * share, parise and invite each store the game's callback first and then call the share
	 * component, so that the matching getter below can return it.
	 */
	public void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
		callBackManager.setShareCallBack(callBack);
		DYBShareComponent.getInstance().share(activity, params);
	}

	public void parise(Activity activity, PariseParams params, GamePariseCallBack callBack) {
		callBackManager.setPariseCallBack(callBack);
		DYBShareComponent.getInstance().parise(activity, params);
	}

	public void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
		callBackManager.setInviteCallBack(callBack);
		DYBShareComponent.getInstance().invite(activity, params);
	}

	/**
	 * Only one listener is kept, and a new call replaces the old one. Each lifecycle method below
	 * forwards to it when it is set and does nothing otherwise.
	 */
	public void setActivityCallback(IActivityListener listener) {
		this.activityCallback = listener;
	}

	// -- 生命周期，交给渠道注册的监听
	public void onCreate(Bundle savedInstanceState) {
		if (activityCallback != null) activityCallback.onCreate(savedInstanceState);
	}

	/**
	 * The WAP pay screen ends with PAY_RESULT_OK (close) or PAY_RESULT_CANCEL (back).
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The pay result is reported before the listener is called, and the success report uses
		// payParams as it stands at that moment. Any other result code reaches only the listener.
		if (resultCode == ConstantUtil.PAY_RESULT_OK) {
			SDKHelper.paySuccess(payParams);
		} else if (resultCode == ConstantUtil.PAY_RESULT_CANCEL) {
			SDKHelper.payCancel();
		}
		if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onBackPressed() {
		if (activityCallback != null) activityCallback.onBackPressed();
	}

	public void onPause() {
		if (activityCallback != null) activityCallback.onPause();
	}

	public void onResume() {
		if (activityCallback != null) activityCallback.onResume();
	}

	public void onStart() {
		if (activityCallback != null) activityCallback.onStart();
	}

	public void onRestart() {
		if (activityCallback != null) activityCallback.onRestart();
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) activityCallback.onNewIntent(intent);
	}

	public void onStop() {
		if (activityCallback != null) activityCallback.onStop();
	}

	public void onDestroy() {
		if (activityCallback != null) activityCallback.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		if (activityCallback != null) activityCallback.onSaveInstanceState(outState);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null) activityCallback.onConfigurationChanged(newConfig);
	}

	public Activity getContext() {
		return context;
	}

	public SDKConfigData getSDKParams() {
		return sdkParams;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	public void setLoginResult(LoginResult loginResult) {
		this.loginResult = loginResult;
	}

	/**
	 * These getters return whatever callBackManager holds at the time of the call, so a newer set
	 * of the same kind replaces what earlier requests stored.
	 */
	public GameInitCallBack getInitCallBack() {
		return callBackManager.getInitCallBack();
	}

	public GameLoginCallBack getLoginCallBack() {
		return callBackManager.getLoginCallBack();
	}

	public GamePayCallBack getPayCallBack() {
		return callBackManager.getPayCallBack();
	}

	public GameSubmitDataCallBack getSubmitDataCallBack() {
		return callBackManager.getSubmitDataCallBack();
	}

	public GameSetDataBack getSetDataCallBack() {
		return callBackManager.getSetDataBack();
	}

	public GameAntiAddictionCallBack getAntiAddictionCallBack() {
		return callBackManager.getAntiAddictionCallBack();
	}

	public GameExitCallBack getExitCallBack() {
		return callBackManager.getExitCallBack();
	}

	public GameShareCallBack getShareCallBack() {
		return callBackManager.getShareCallBack();
	}

	public GamePariseCallBack getPariseCallBack() {
		return callBackManager.getPariseCallBack();
	}

	public GameInviteCallBack getInviteCallBack() {
		return callBackManager.getInviteCallBack();
	}

	public SDKSwitchCallBack getSDKSwitchCallBack() {
		return callBackManager.getSwitchCallBack();
	}
}
