/*
 * Static bridge that turns SDK outcome events into calls on the callbacks registered with the
 * SDKDYB singleton. Most methods only forward the event. The success paths for login, pay, init,
 * submit and set-data also report the event to UploadServer. Apart from doSwitch, no method checks
 * for a missing callback, so each callback used must be registered before its event fires.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public class SDKHelper {
	// 切换
	public static void doSwitch() {
		// The switch callback is optional; with none registered, the call does nothing.
		if (SDKDYB.getInstance().getSDKSwitchCallBack() != null) {
			SDKDYB.getInstance().getSDKSwitchCallBack().doSwitch();
		}
	}
	
	// 登录成功
	public static void loginSuccess(LoginResult loginResult) {
		// The result is stored first, so the callback and any later SDKDYB.getLoginResult reads,
		// such as PayManager's, already see this login.
		SDKDYB.getInstance().setLoginResult(loginResult);
		
		// 登录成功回调
		SDKDYB.getInstance().getLoginCallBack().loginSuccess(loginResult);
		// 上传登录信息
		UploadServer.login(SDKDYB.getInstance().getContext(), loginResult);
	}
	
	// 登录失败
	public static void loginFail() {
		SDKDYB.getInstance().getLoginCallBack().loginFail();
	}
	
	// 取消登录
	public static void loginCancel() {
		// A cancel is reported through loginFail, so the callback receives it as a failure.
		SDKDYB.getInstance().getLoginCallBack().loginFail();
	}
	
	// 支付成功
	public static void paySuccess(PayParams payParams) {
		SDKDYB.getInstance().getPayCallBack().paySuccess();
		// 上传成功支付信息
		UploadServer.pay(SDKDYB.getInstance().getContext(), payParams);
	}
	
	// 支付失败
	public static void payFail() {
		SDKDYB.getInstance().getPayCallBack().payFail();
	}

	// 取消支付
	public static void payCancel() {
		SDKDYB.getInstance().getPayCallBack().payCancel();
	}
	
	// 初始化成功
	public static void initSuccess() {		
		SDKDYB.getInstance().getInitCallBack().initSuccess();
		// The init upload runs after the callback, and UploadServer skips it when logOpen is "0".
		UploadServer.init(SDKDYB.getInstance().getContext());
	}
	
	// 初始化失败
	public static void initFail() {
		SDKDYB.getInstance().getInitCallBack().initFail();
	}
	
	// 取消初始化
	public static void initCancel() {

	}
	
	// 提交数据成功
	public static void submitDataSuccess(SubmitExtraDataParams submitExtraDataParams) {
		// The upload after the callback reads the user id that UploadServer stored at login, so a
		// login upload must have happened first.
		SDKDYB.getInstance().getSubmitDataCallBack().submitDataSuccess();
		// 上传成功提交信息
		UploadServer.enterGame(SDKDYB.getInstance().getContext(), submitExtraDataParams);
	}
	
	// 提交数据失败
	public static void submitDataFail() {
		SDKDYB.getInstance().getSubmitDataCallBack().submitDataFail();
	}
	
	// 取消提交数据
	public static void submitDataCancel() {
		SDKDYB.getInstance().getSubmitDataCallBack().submitDataCancel();
	}
	
	// 设置数据成功
	public static void setDataSuccess(SubmitExtraDataParams params) {
		// Here the upload runs before the callback, the reverse of the other success paths.
		UploadServer.uploadUser(SDKDYB.getInstance().getContext(), params);
		SDKDYB.getInstance().getSetDataCallBack().setDataSuccess();
	}
	
	// 设置数据失败
	public static void setDatFail(SubmitExtraDataParams params) {
		SDKDYB.getInstance().getSetDataCallBack().setDataFail();
	}
	
	// 实名认证
	public static void doAntiAddiction() {
		// All three anti-addiction methods share one callback, so it must be registered before any
		// of them is called.
		SDKDYB.getInstance().getAntiAddictionCallBack().doAntiAddiction();
	}
	// 实名认证
	public static void onVerifiedSucc() {
		SDKDYB.getInstance().getAntiAddictionCallBack().onVerifiedSucc();
	}
	// 退出
	public static void onFailAndExit() {
		SDKDYB.getInstance().getAntiAddictionCallBack().onFail();
	}

	// 退出成功
	public static void exitSuccess() {
		// A failed exit is reported as cancelExit.
		SDKDYB.getInstance().getExitCallBack().didExit();
	}
	
	// 退出失败
	public static void exitFail() {
		SDKDYB.getInstance().getExitCallBack().cancelExit();
	}
	
	// 分享成功
	public static void shareSuccess() {
		SDKDYB.getInstance().getShareCallBack().shareSuccess();
	}
	
	// 分享失败
	public static void shareFail() {
		SDKDYB.getInstance().getShareCallBack().shareFail();
	}
	
	// 分享取消
	public static void shareCancel() {
		SDKDYB.getInstance().getShareCallBack().shareCancel();
	}	

	// 点赞成功
	public static void likeSuccess() {
		SDKDYB.getInstance().getPariseCallBack().pariseSuccess();
	}
	
	// 点赞失败
	public static void likeFail() {
		SDKDYB.getInstance().getPariseCallBack().pariseFail();
	}
	
	// 点赞取消
	public static void likeCancel() {
		SDKDYB.getInstance().getPariseCallBack().pariseCancel();
	}	
	
	// 邀请成功
	public static void inviteSuccess() {
		SDKDYB.getInstance().getInviteCallBack().inviteSuccess();
	}
	
	// 邀请失败
	public static void inviteFail() {
		SDKDYB.getInstance().getInviteCallBack().inviteFail();
	}
	
	// 邀请取消
	public static void inviteCancel() {
		SDKDYB.getInstance().getInviteCallBack().inviteCancel();
	}	
	
}
