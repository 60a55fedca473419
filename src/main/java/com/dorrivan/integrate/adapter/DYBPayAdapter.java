/*
 * Base IPay plugin that keeps its construction activity in a public field. Its pay does nothing
 * until a subclass overrides it.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.IPay;
import com.dorrivan.integrate.bean.PayParams;

public class DYBPayAdapter implements IPay {
	public Activity context;

	public DYBPayAdapter(Activity context) {
		this.context = context;
	}
	@Override
	public void pay(Activity activity, PayParams params) {}

}
