/*
 * Simulates a channel SDK. Each operation calls showDialog, and its LoadingTask shows a spinner
 * with fail and cancel buttons and waits one second off the UI thread. It then reports success
 * through SimulateLoginResultHandler unless a button was tapped first. The type code picks the
 * report and any extra work, such as submitting account data for types 1 and 2. Pay, submit and
 * set-data calls leave their params in pendingPay or pendingData for the handler to read when the
 * task ends.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Toast;

import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;
import com.dorrivan.achive.simulateactivity.SimulateLoginCallBack;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.BindZoneParams;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateSDK {

	private static SimulateSDK instance;
	
	private SimulateSDK() {
	}
	
	/**
	 * Lazily creates the one shared instance; the pay, share and user adapters all reach the SDK
	 * through it.
	 */
	public static SimulateSDK getInstance() {
		if(instance == null) {
			instance = new SimulateSDK();
		}
		return instance;
	}
	
	/**
	 * Shows the type 0 init dialog first and then registers the lifecycle listener; both happen on
	 * every call.
	 */
	public void initSDK(Activity activity,SDKConfigData _SDKInitParams) {
		//初始化SDK
		parseSDKParams(activity,_SDKInitParams);
		initSDK(activity);
	}
	
	public void initSDK(Activity activity) {
		createActivityListener(activity);
	}
	public void parseSDKParams(Activity activity,SDKConfigData _SDKInitParams) {
		showDialog(activity, "正在初始化", _SDKInitParams.toString(),0,null , null);
	}
	public void createActivityListener(Activity activity) {
		SimulateActivityListener listener = new SimulateActivityListener(this,activity);
		SDKDYB.getInstance().setActivityCallback(listener);
	}
	public void login(Activity activity) {
		activity.startActivity(new Intent(activity, SimulateLoginActivity.class));
		
	}
	/**
	 * pendingPay is stored for the success callback, which reports this order.
	 */
	public void pay(Activity activity,PayParams params) {
		pendingPay = params;
		showDialog(activity, "正在支付", params.toString(), 3, null, null);
		
	}

	public void switchAccount(Activity activity) {
		activity.startActivity(new Intent(activity, SimulateLoginActivity.class));
	}
	public void exit(Activity activity) {
		showDialog(activity, "正在退出", "",8,null , null);
	}
	public void submitExtraData(Activity activity,SubmitExtraDataParams param) {
		// Shares the pendingData slot with setData. If a second call comes before the first task
		// ends, the first task's success reports the later params.
		pendingData = param;
		showDialog(activity, "向渠道服务器提交数据", "提交的数据为："+param.toString(), 9, null, null);
	}
	
	public void setData(Activity activity,SubmitExtraDataParams param) {
		pendingData = param;
		showDialog(activity, "提交额外数据", "提交的数据为："+param.toString(), 10, null, null);
	}
	
	public void share(Activity activity,ShareParams param) {
		showDialog(activity, "正在分享", "分享的数据为："+param.toString(), 4, null, null);
	}
	public void parise(Activity activity,PariseParams param) {
		showDialog(activity, "正在点赞", "点赞的数据为："+param.toString(), 5, null, null);
	}
	
	public void invite(Activity activity,InviteParams param) {
		showDialog(activity, "模拟邀请好友", "邀请好友的数据："+param.toString(), 6, null, null);
	}
	
	public void bindZone(Activity activity,BindZoneParams param) {
		showDialog(activity, "正在绑定区服", "绑定区服的数据："+param.toString(), 7, null, null);
	}
	
	public void setFloatVisible(Activity activity,boolean isVisiable) {
		//渠道端实现是否显示悬浮
		Toast.makeText(activity, "setFloatVisible == > "+isVisiable, Toast.LENGTH_SHORT).show();
	}
	
	public void showDialog(Activity activity,String title,String message,int type,String account,String password) {
		// Each task gets its own handler built from the same type, so one dialog reports only its
		// own action.
		LoadingTask loading = new LoadingTask(activity, title, message,type,account,password, new SimulateLoginResultHandler(this, type));
		loading.execute("");
	}
	

	/**
	 * Both dialog buttons set this to true, and each task resets it to false when it starts, so it
	 * reflects only the latest task.
	 */
	private boolean loginFailOrCancel = false;
	
	public boolean isLoginFailOrCancel() {
		return loginFailOrCancel;
	}

	public void setLoginFailOrCancel(boolean loginFailOrCancel) {
		this.loginFailOrCancel = loginFailOrCancel;
	}
	
	/**
	 * pendingPay is replaced on each pay call, and pendingData on each submitExtraData or setData
	 * call.
	 */
	PayParams pendingPay;
	SubmitExtraDataParams pendingData;
	
	final class LoadingTask extends AsyncTask<String, Integer, String> {
		ProgressDialog progressDialog;
		String message;
		String detail;
		int type;
		SimulateLoginCallBack callBack;
		Activity activity;
		String account;
		String password;
		
		/**
		 * Every showDialog call in this class passes null for account and password; only types 1
		 * and 2 read them.
		 */
		public LoadingTask(Activity activity,String title,String detail,int type,String account,String password,SimulateLoginCallBack callBack) {
			this.activity = activity;
			progressDialog = new ProgressDialog(activity);
			this.message = title;
			this.detail = detail;
			this.type = type;
			this.callBack = callBack;
			this.account = account;
			this.password = password;
		}
		
		@Override
		protected void onPreExecute() {
			//失败取消的标志位设置
			setLoginFailOrCancel(false);
			
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(message);
			progressDialog.setIndeterminate(false);
			// Back presses and outside touches cannot close the dialog, so only a button or the
			// dismiss in onPostExecute closes it.
			progressDialog.setCancelable(false);
			progressDialog.setButton("失败的回调", new FailDialogClickListener(this));
			progressDialog.setButton2("取消的回调", new CancelDialogClickListener(this));
			progressDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			return doLogin();
		}
		
		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// Example: if cancel is tapped on a pay task (type 3), payCancel fires at once and
			// finished is skipped here. Types 1 and 2 always call finished, which has no branch
			// for them.
			if(notifyCallback || type == 1 
					|| type == 2) {
				callBack.finished();
			}
			// For type 2, the activity passed to the task is closed once the task ends, whichever
			// button was pressed.
			if(type == 2){
				activity.finish();
			}
			super.onPostExecute(result);
		}

		
		private String doLogin() {
			//模拟耗时操作
			SystemClock.sleep(1000);
			//登录与切换帐号时，将帐号和密码以JSON提交登录；已按失败或取消时不再提交
			switch (type) {
			case 1:
			case 2:
				// This check runs after the one-second sleep, so a button tapped during the wait
				// still stops the submission.
				if (!notifyCallback) {
					break;
				}
				JSONObject obj = new JSONObject();
				try {
					obj.put("uid", account);
					obj.put("pwd", password);
					String json = obj.toString();
					// If a JSONException is thrown, this login call is skipped and the task still
					// ends normally.
					UserManager.getInstance().login(activity, json);
				} catch (JSONException e) {
				}
				break;
			}
			return null;
		}
		
		/**
		 * Written from dialog click listeners on the UI thread; read in doLogin on the background
		 * thread and in onPostExecute on the UI thread.
		 */
		volatile boolean notifyCallback = true;
	}
	
}
