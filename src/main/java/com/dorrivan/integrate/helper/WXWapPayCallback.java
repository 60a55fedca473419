package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On code 200, obj carries data.oExInfo and arg1 carries the numeric payType; other codes send
 * what=1 with arg2=6008.
 */
final class WXWapPayCallback implements HttpConnectionUtil.HttpConnectionCallback {
		  
		WXWapPayCallback(PayManager paramManager, Handler handler, String payType){
			payManager = paramManager;
			this.handler = handler;
			this.payType = payType;
		}
		
		private final Handler handler;
		private final String payType;
		final PayManager payManager;
		
        @Override
		public final void onComplete(String responseString, Object tag) {           
        	Message msg = handler.obtainMessage();
			// A JSON error, including a missing data or oExInfo field, sends what=1 like a refusal.
			try {
				JSONObject json = new JSONObject(responseString);
				int code = json.getInt("code");
				if(code == 200){
					JSONObject dataObj = json.getJSONObject("data");
					
					String oExInfo = dataObj.getString("oExInfo");
					msg.what = 0;
					msg.arg1 = Integer.parseInt(payType);
					msg.obj = oExInfo;
				}else{					
					msg.what = 1;
					msg.arg1 = code;
					msg.arg2 = 6008;
				}
			} catch (JSONException e) {
				msg.what = 1;
			}
			handler.sendMessage(msg);   
		}


		@Override
		public final void onFault() {
			System.out.println("fail..." );
			handler.sendEmptyMessage(2);
		}
}
