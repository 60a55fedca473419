package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends to the handler: HANDLE_SUCCESS and obj=JSON on code 200, HANDLE_FAIL with arg1=code
 * otherwise, and an empty HANDLER_NETWORK_ERROR on network fault.
 */
final class PayWaysCallback implements HttpConnectionUtil.HttpConnectionCallback {
		  
		PayWaysCallback(PayManager payManager, Handler handler){
			this.payManager = payManager;
			this.handler = handler;
		}
		
		private final Handler handler;
		final PayManager payManager;
		
        @Override
		public final void onComplete(String responseString, Object tag) {           
        	Message msg = handler.obtainMessage();
			// If parsing fails, msg is sent with HANDLE_FAIL, as for a code other than 200.
			try {
				JSONObject json = new JSONObject(responseString);
				int code = json.getInt("code");
				if(code == 200){
					msg.what = ConstantUtil.HANDLE_SUCCESS;
					msg.arg1 = 1;
					msg.obj = json;
				}else{
					msg.what = ConstantUtil.HANDLE_FAIL;
					msg.arg1 = code;
					msg.arg2 = 1;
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
