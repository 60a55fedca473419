package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.util.ConstantUtil;

/**
 * Static entry points for the game; every method forwards to the SDKDYB singleton, so that
 * instance holds all state.
 */
public class DYBSDK
{
	/**
	 * 3.SDK初始化
	 * 
	 * @Fmethod initSDK
	 * @Overloading initSDK
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void initSDK(Activity activity, GameInitCallBack callback) {
		// An empty appInfo is passed when the game supplies none.
		SDKDYB.getInstance().initSDK(activity, "" , callback);
	}
	
	/**
	 * 3.SDK初始化
	 * 
	 * @Fmethod initSDK
	 * @Overloading initSDK
	 * @returnType void
	 * @Params @param activity
	 * @Params @param appInfo
	 * @Params @param callback
	 */
	public static void initSDK(Activity activity,String appInfo, GameInitCallBack callback) {
		SDKDYB.getInstance().initSDK(activity, appInfo , callback);
	}

	/**
	 * 4.用户登录
	 * 
	 * @Fmethod login
	 * @Overloading login
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void login(Activity activity,String extension,GameLoginCallBack callback) {
		SDKDYB.getInstance().login(activity,extension, callback);
	}

	/**
	 * 5.用户切换
	 * 
	 * @Fmethod switchAccount
	 * @Overloading switchAccount
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void switchAccount(Activity activity, GameLoginCallBack callback) {
		SDKDYB.getInstance().switchAccount(activity, callback);
	}

	/**
	 * 切换监听
	 * 
	 * @Fmethod switchListener
	 * @Overloading switchListener
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void switchListener(Activity activity, SDKSwitchCallBack callback) {
		SDKDYB.getInstance().switchListener(activity, callback);
	}

	/**
	 * setData
	 * 
	 * @Fmethod setData
	 * @Overloading setData
	 * @returnType void
	 * @Params @param activity
	 * @Params @param info
	 */
	public static void setData(Activity activity, SubmitExtraDataParams info,GameSetDataBack callBack) {
		// setData always runs; a submit type of 1 also triggers submitExtraData with the same
		// info, after setData. info must not be null.
		SDKDYB.getInstance().setData(activity, info,callBack);
		if(info.getSubmitType()==ConstantUtil.ENTER_GAME){
			SDKDYB.getInstance().submitExtraData(activity,info);
		}
	}

	/**
	 * 9.退出SDK
	 * 
	 * @Fmethod exit
	 * @Overloading exit
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void exit(Activity activity, GameExitCallBack callback) {
		SDKDYB.getInstance().exit(activity, callback);
	}

	/**
	 * 7.支付接口
	 * 
	 * @Fmethod startPay
	 * @Overloading startPay
	 * @returnType void
	 * @Params @param activity
	 * @Params @param payInfo
	 * @Params @param callback
	 */
	public static void startPay(Activity activity, PayParams payInfo, GameNewPayCallBack callback) {
		SDKDYB.getInstance().startPay(activity, payInfo, callback);
	}

	/**
	 * 8.防沉迷
	 * 
	 * @Fmethod antiAddiction
	 * @Overloading antiAddiction
	 * @returnType void
	 * @Params @param activity
	 * @Params @param callback
	 */
	public static void antiAddiction(Activity activity, GameAntiAddictionCallBack callback) {
		SDKDYB.getInstance().antiAddiction(activity, callback);
	}

	/**
	 * 设置浮点按钮显示、隐藏
	 * 
	 * @Fmethod setFloatVisible
	 * @Overloading setFloatVisible
	 * @returnType void
	 * @Params @param visible
	 */
	public static void setFloatVisible( boolean visible) {
		SDKDYB.getInstance().setFloatVisible( visible);
	}

	/**
	 * 12.分享接口
	 * 
	 * @Fmethod share
	 * @Overloading share
	 * @returnType void
	 * @Params @param activity
	 * @Params @param shareInfo
	 * @Params @param callback
	 */
	public static void share(Activity activity, ShareParams shareInfo, GameShareCallBack callback) {
		SDKDYB.getInstance().share(activity, shareInfo, callback);
	}

	/**
	 * 13.点赞接口
	 * 
	 * @Fmethod parise
	 * @Overloading parise
	 * @returnType void
	 * @Params @param activity
	 * @Params @param pariseInfo
	 * @Params @param callback
	 */
	public static void parise(Activity activity, PariseParams pariseInfo, GamePariseCallBack callback) {
		SDKDYB.getInstance().parise(activity, pariseInfo, callback);
	}

	/**
	 * 14.邀请接口
	 * 
	 * @Fmethod invite
	 * @Overloading invite
	 * @returnType void
	 * @Params @param activity
	 * @Params @param inviteInfo
	 * @Params @param callback
	 */
	public static void invite(Activity activity, InviteParams inviteInfo, GameInviteCallBack callback) {
		SDKDYB.getInstance().invite(activity, inviteInfo, callback);
	}

	// -- Activity回调SDK生命周期方法
	public static void onCreate(Bundle savedInstanceState) {
		SDKDYB.getInstance().onCreate(savedInstanceState);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKDYB.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onBackPressed() {
		SDKDYB.getInstance().onBackPressed();
	}

	public static void onPause() {
		SDKDYB.getInstance().onPause();
	}

	public static void onResume() {
		SDKDYB.getInstance().onResume();
	}

	public static void onStart() {
		SDKDYB.getInstance().onStart();
	}

	public static void onRestart() {
		SDKDYB.getInstance().onRestart();
	}

	public static void onNewIntent(Intent intent) {
		SDKDYB.getInstance().onNewIntent(intent);
	}

	public static void onStop() {
		SDKDYB.getInstance().onStop();

	}

	public static void onDestroy() {
		SDKDYB.getInstance().onDestroy();
	}

	public static void onSaveInstanceState(Bundle outState) {
		SDKDYB.getInstance().onSaveInstanceState(outState);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		SDKDYB.getInstance().onConfigurationChanged(newConfig);
	}


}
