/*
 * Delivers payment results posted to the main looper back to the hosting activity, which swaps the
 * channel list for a web page; other message codes are ignored.
 */
package com.dorrivan.integrate.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrivan.integrate.util.ConstantUtil;

final class CenterHandler extends Handler {
    final FragmentChannelCenter center;

    CenterHandler(FragmentChannelCenter center, Looper mainLooper) {
        // Binding to the main looper makes handleMessage run on the UI thread, so the fragment
        // switch can touch views safely from a worker's message.
        super(mainLooper);
        this.center = center;
    }

    /**
     * HANDLE_SUCCESS carries the channel type in arg1 and the page string in obj.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case ConstantUtil.HANDLE_SUCCESS:
                int type = msg.arg1;
                String url = (String) msg.obj;
                ((DYBPayWebViewActivity) center.getActivity()).changeFragment(url, type);
                break;
            default:
                break;
        }
    }
}
