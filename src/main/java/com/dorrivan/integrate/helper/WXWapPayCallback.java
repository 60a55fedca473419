package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On code 200, obj carries data.oExInfo and arg1 carries the numeric payType; other codes send
 * HANDLE_FAIL with arg2=PAY_BY_WXPAY.
 */
final class WXWapPayCallback implements HttpConnectionUtil.HttpConnectionCallback {
		  
		WXWapPayCallback(PayManager payManager, Handler handler, String payType){
			this.payManager = payManager;
			this.handler = handler;
			this.payType = payType;
		}
		
		private final Handler handler;
		private final String payType;
		final PayManager payManager;
		
        @Override
		public final void onComplete(String responseString, Object tag) {           
        	Message msg = handler.obtainMessage();
			// A JSON error, including a missing data or oExInfo field, sends HANDLE_FAIL like a refusal.
			try {
				JSONObject json = new JSONObject(responseString);
				int code = json.getInt("code");
				if(code == 200){
					JSONObject dataObj = json.getJSONObject("data");
					
					String oExInfo = dataObj.getString("oExInfo");
					msg.what = ConstantUtil.HANDLE_SUCCESS;
					msg.arg1 = Integer.parseInt(payType);
					msg.obj = oExInfo;
				}else{					
					msg.what = ConstantUtil.HANDLE_FAIL;
					msg.arg1 = code;
					msg.arg2 = ConstantUtil.PAY_BY_WXPAY;
				}
			} catch (JSONException e) {
				msg.what = ConstantUtil.HANDLE_FAIL;
			}
			handler.sendMessage(msg);   
		}


		@Override
		public final void onFault() {
			System.out.println("fail..." );
			handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
		}
}
