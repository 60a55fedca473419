/*
 * Starts a payment for the channel checked in the center list. It reads the payment parameters
 * from the activity's intent and maps the channel name to a PAY_BY_* code, passed as a string. It
 * then hands both, with the center's handler, to PayManager. WeChat goes through its own call,
 * which also takes the activity.
 */
package com.dorrivan.integrate.pay;

import android.view.View;
import android.widget.Toast;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.helper.PayManager;
import com.dorrivan.integrate.util.ConstantUtil;

final class PayButtonClickListener implements View.OnClickListener {
    final FragmentChannelCenter center;

    PayButtonClickListener(FragmentChannelCenter center) {
        this.center = center;
    }

    @Override
    public final void onClick(View view) {
        // -1 means no row is checked, which leads to the prompt below instead.
        int pos = center.listView.getCheckedItemPosition();
        if (-1 != pos) {
            String payMethod = center.items.get(pos).name;
            PayParams payBean = (PayParams) center.getActivity().getIntent().getSerializableExtra("payBean");
            // Channel is chosen by display name; its PAY_BY_* code then decides how
            // FragmentChannelWeb loads the result.
            if (payMethod.equals("支付宝支付")) {
                String bankType = String.valueOf(ConstantUtil.PAY_BY_ALIPAY);
                PayManager.getInstance().payByWapMode(payBean, bankType, center.mHandler);
            } else if (payMethod.equals("微信支付")) {
                String bankType = String.valueOf(ConstantUtil.PAY_BY_WXPAY);
                PayManager.getInstance().payByWXWapMode(center.getActivity(), payBean, bankType, center.mHandler);
            } else if (payMethod.equals("银联支付")) {
                String bankType = String.valueOf(ConstantUtil.PAY_BY_UNIONPAY);
                PayManager.getInstance().payByWapMode(payBean, bankType, center.mHandler);
            }
            // The toast shows for any checked row, even one whose name matches none of the
            // branches.
            Toast.makeText(center.getActivity(), "您选择的是：" + center.items.get(pos).name, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(center.getActivity(), "请选择一个选项！", Toast.LENGTH_SHORT).show();
        }
    }
}
