/*
 * Shows the three payment channels as a list with a pay button. It owns the channel items and a
 * main-looper handler. PayButtonClickListener reads the checked row and the items from here and
 * passes this handler to the payment request. CenterHandler then turns the success message into a
 * fragment switch on the activity.
 */
package com.dorrivan.integrate.pay;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannelCenter extends Fragment {
    ListView listView;
    List<FragmentChannelItem> items = new ArrayList<FragmentChannelItem>();
    //声明一个Handler
    final Handler mHandler = new CenterHandler(this, Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(getResources().getIdentifier("fragment_channel_center", "layout", getActivity().getPackageName()), container, false);
        listView = rootView.findViewById(getResources().getIdentifier("channel_pay_list", "id", getActivity().getPackageName()));
        //支付渠道数据
        items.add(new FragmentChannelItem(getActivity().getResources().getDrawable(getResources().getIdentifier("fragment_channel_one", "drawable", getActivity().getPackageName())), "支付宝支付", "推荐有支付宝账号的用户使用"));
        items.add(new FragmentChannelItem(getActivity().getResources().getDrawable(getResources().getIdentifier("fragment_channel_two", "drawable", getActivity().getPackageName())), "微信支付", "使用微信支付，安全便捷"));
        items.add(new FragmentChannelItem(getActivity().getResources().getDrawable(getResources().getIdentifier("fragment_channel_three", "drawable", getActivity().getPackageName())), "银联支付", "Online Payment"));

        FragmentChannelAdapter adapter = new FragmentChannelAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        //支付按钮事件的处理
        Button payButton = rootView.findViewById(getResources().getIdentifier("channel_btn_pay", "id", getActivity().getPackageName()));
        payButton.setOnClickListener(new PayButtonClickListener(this));
        return rootView;
    }
}
