package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends to the handler: what=0 and obj=JSON on code 200, what=1 with arg1=code otherwise, and
 * empty what=2 on network fault.
 */
final class PayWaysCallback implements HttpConnectionUtil.HttpConnectionCallback {
		  
		PayWaysCallback(PayManager paramManager, Handler handler){
			payManager = paramManager;
			this.handler = handler;
		}
		
		private final Handler handler;
		final PayManager payManager;
		
        @Override
		public final void onComplete(String responseString, Object tag) {           
        	Message msg = handler.obtainMessage();
			// If parsing fails, msg is sent with what=1, as for a code other than 200.
			try {
				JSONObject json = new JSONObject(responseString);
				int code = json.getInt("code");
				if(code == 200){
					msg.what = 0;
					msg.arg1 = 1;
					msg.obj = json;
				}else{
					msg.what = 1;
					msg.arg1 = code;
					msg.arg2 = 1;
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
