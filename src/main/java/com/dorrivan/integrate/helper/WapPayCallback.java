/*
 * Turns a wap order response into a Handler message: any completed request counts as success, and
 * a network fault sends HANDLER_NETWORK_ERROR.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ConstantUtil;

final class WapPayCallback implements HttpConnectionUtil.HttpConnectionCallback {
		  
		WapPayCallback(PayManager payManager, Handler handler, String payType){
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
			// No status code is checked, so a server refusal also arrives as HANDLE_SUCCESS with
			// the raw body in obj.
			msg.what = ConstantUtil.HANDLE_SUCCESS;
			// payType must be numeric; otherwise NumberFormatException is thrown and no message is
			// sent.
			msg.arg1 = Integer.parseInt(payType);
			msg.obj = responseString;
			
			handler.sendMessage(msg);   
		}


		@Override
		public final void onFault() {
			System.out.println("fail..." );
			// HANDLER_NETWORK_ERROR means the network request itself failed, not that the server
			// declined.
			handler.sendEmptyMessage(ConstantUtil.HANDLER_NETWORK_ERROR);
		}
}
