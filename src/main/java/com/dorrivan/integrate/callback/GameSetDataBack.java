/*
 * Game callback for setData: success or failure, with no payload.
 */
package com.dorrivan.integrate.callback;

public interface GameSetDataBack {
	void setDataSuccess();
	void setDataFail();
}
