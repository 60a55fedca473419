package com.dorrivan.integrate.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CenterHandler extends Handler {
    final FragmentChannelCenter center;

    CenterHandler(FragmentChannelCenter centr, Looper mainLooper) {
        super(mainLooper);
        center = centr;
    }

    /**
     * what 0 carries the channel type in arg1 and the page string in obj.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int type = msg.arg1;
                String url = (String) msg.obj;
                ((DYBPayWebViewActivity) center.getActivity()).changeFragment(url, type);
                break;
            default:
                break;
        }
    }
}
