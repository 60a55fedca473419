/*
 * Game callback for a payment's outcome: success, failure or cancel.
 */
package com.dorrivan.integrate.callback;

public interface GamePayCallBack {
	void paySuccess();
	void payFail();
	void payCancel();
}
