/*
 * Singleton facade for sharing, liking ("parise") and friend invites. init fetches a
 * DYBShareAdapter from ComponentFactory, and each action then forwards its Activity and params to
 * it. Calls made before init, or after the factory returned null, are dropped without error.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.util.ConstantUtil;

/**
 * 分享组件
 */

public class DYBShareComponent {

    private static DYBShareComponent instance = null;

    private DYBShareAdapter shareAdapter;

    private DYBShareComponent() {

    }

    public static DYBShareComponent getInstance() {
        if (instance == null) {
            // The lock is taken only while the instance is still null; the second check stops two
            // threads that both passed the first check from each creating an instance.
            synchronized (DYBShareComponent.class) {
                if (instance == null) {
                    instance = new DYBShareComponent();
                }
            }
        }

        return instance;
    }

    public void init() {
        shareAdapter = (DYBShareAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_SHARE);
    }

    public void share(Activity activity, ShareParams params) {
        if (shareAdapter != null) {
            shareAdapter.share(activity, params);
        }
    }

    public void parise(Activity activity, PariseParams params) {
        if (shareAdapter != null) {
            shareAdapter.parise(activity, params);
        }
    }

    public void invite(Activity activity, InviteParams params) {
        if (shareAdapter != null) {
            shareAdapter.invite(activity, params);
        }
    }
}
