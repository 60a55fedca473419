/*
 * Click handler for the close button: it reports the OK result code to the caller, then finishes
 * the activity.
 */
package com.dorrivan.integrate.pay;

import android.view.View;

import com.dorrivan.integrate.util.ConstantUtil;

final class CloseClickListener implements View.OnClickListener {
    final DYBPayWebViewActivity activity;

    CloseClickListener(DYBPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(ConstantUtil.PAY_RESULT_OK);
        activity.finish();
    }
}
