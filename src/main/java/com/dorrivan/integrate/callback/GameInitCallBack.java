/*
 * Game callback told whether SDK init succeeded or failed.
 */
package com.dorrivan.integrate.callback;

public interface GameInitCallBack {
	void initSuccess();
	void initFail();
}
