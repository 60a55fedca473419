/*
 * Pay callback that also receives the server's transaction id for the order.
 */
package com.dorrivan.integrate.callback;

public interface GameNewPayCallBack extends GamePayCallBack {
	void payTransactionId(String transactionId);
}
