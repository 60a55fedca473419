/*
 * Game callback for anti-addiction: verification needed, verified, or failed.
 */
package com.dorrivan.integrate.callback;

public interface GameAntiAddictionCallBack {
	void doAntiAddiction();
	void onVerifiedSucc();
	void onFail();
}
