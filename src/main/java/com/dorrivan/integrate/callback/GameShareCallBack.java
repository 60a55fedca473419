/*
 * Game callback for a share's outcome: success, failure or cancel.
 */
package com.dorrivan.integrate.callback;

public interface GameShareCallBack {
	void shareSuccess();
	void shareFail();
	void shareCancel();
}
