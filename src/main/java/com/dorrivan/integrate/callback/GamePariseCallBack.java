/*
 * Game callback for the outcome of a request made through SDKDYB.parise.
 */
package com.dorrivan.integrate.callback;

public interface GamePariseCallBack {
	void pariseSuccess();
	void pariseFail();
	void pariseCancel();
}
