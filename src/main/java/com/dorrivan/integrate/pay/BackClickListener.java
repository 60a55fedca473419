/*
 * Click handler that cancels the payment screen: it reports the cancel result code to the caller,
 * then closes the activity.
 */
package com.dorrivan.integrate.pay;

import android.view.View;

import com.dorrivan.integrate.util.ConstantUtil;

final class BackClickListener implements View.OnClickListener {
    final DYBPayWebViewActivity activity;

    BackClickListener(DYBPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(ConstantUtil.PAY_RESULT_CANCEL);
        activity.finish();
    }
}
