/*
 * Contract for a channel payment implementation: start a payment from an activity with the given
 * parameters.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;

public interface IPay {

	void pay(Activity activity, PayParams payParams);
}
