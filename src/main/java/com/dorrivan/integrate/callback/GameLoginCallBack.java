/*
 * Game login callback: success carries a LoginResult, failure carries nothing.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface GameLoginCallBack {
	void loginSuccess(LoginResult result);
	void loginFail();
}
