/*
 * Plain holder for one channel row's icon, display name and description, read directly by the
 * adapter.
 */
package com.dorrivan.integrate.pay;

import android.graphics.drawable.Drawable;

public class FragmentChannelItem {
    Drawable icon;
    String name;
    String detail;

    public FragmentChannelItem(Drawable icon, String name, String detail) {
        this.icon = icon;
        this.name = name;
        this.detail = detail;
    }
}
