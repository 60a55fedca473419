/*
 * Lazily created singleton that forwards payment requests to a pay adapter obtained from
 * ComponentFactory; pay does nothing until init has set the adapter.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.util.ConstantUtil;

/**
 * 支付组件
 */

public class DYBPayComponent {

    private  static DYBPayComponent instance =null;

    private DYBPayAdapter payAdapter;

    private DYBPayComponent(){

    }

    public static DYBPayComponent getInstance(){
        if(instance==null){
            instance =new DYBPayComponent();
        }
        return instance;
    }

    public void init(){
        // The factory result is cast, so the TYPE_PAY component must be a DYBPayAdapter or this
        // throws ClassCastException.
        payAdapter = (DYBPayAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_PAY);
    }

    public void pay(Activity activity, PayParams params){
        if(payAdapter!=null){
            payAdapter.pay(activity,params);
        }
    }
}
