/*
 * Singleton facade for account features (adapter init, login, account switching, data submission,
 * exit, floating button visibility and anti-addiction), each forwarded to a DYBUserAdapter. The
 * no-argument init must be called first to obtain the adapter from ComponentFactory; every other
 * method is a no-op while the adapter is null.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.util.ConstantUtil;

/**
 * 用户组件
 */

public class DYBUserComponent {

    private static DYBUserComponent instance = null;

    private DYBUserAdapter userAdapter;

    private DYBUserComponent() {
    }

    public static DYBUserComponent getInstance() {
        if (instance == null) {
            instance = new DYBUserComponent();
        }
        return instance;
    }

    /**
     * Only binds the adapter; the adapter's own setup happens in init(Activity), which therefore
     * has to run after this overload.
     */
    public void init() {
        userAdapter = (DYBUserAdapter) ComponentFactory.getInstance().initComponent(ConstantUtil.TYPE_USER);
    }

    public void init(Activity activity) {
        if (userAdapter != null) {
            userAdapter.init(activity);
        }
    }

    public void login(Activity activity, String extension) {
        if (userAdapter != null) {
            userAdapter.login(activity, extension);
        }
    }

    public void switchAccount(Activity activity) {
        if (userAdapter != null) {
            userAdapter.switchAccount(activity);
        }
    }

    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        if (userAdapter != null) {
            userAdapter.submitExtraData(activity, params);
        }
    }

    public void exit(Activity activity) {
        if (userAdapter != null) {
            userAdapter.exit(activity);
        }
    }

    public void setFloatVisible(boolean visible) {
        if (userAdapter != null) {
            userAdapter.setFloatVisible(visible);
        }
    }

    /**
     * Takes the same SubmitExtraDataParams type as submitExtraData but goes to the adapter's
     * separate setData entry point.
     */
    public void setData(Activity activity, SubmitExtraDataParams params) {
        if (userAdapter != null) {
            userAdapter.setData(activity, params);
        }
    }

    /**
     * Forwards to the adapter method named antiAddiction.
     */
    public void doAntiAddiction(Activity activity) {
        if (userAdapter != null) {
            userAdapter.antiAddiction(activity);
        }
    }
}
