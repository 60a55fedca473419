/*
 * Supplies a list's rows: the row layout name, the row count, how to fill a row view at a
 * position, and click handling.
 */
package com.dorrivan.integrate.choose;

import android.content.Context;
import android.view.View;

/**
 * 选择视图监听器
 */
public interface ChooseListener
{
    /**
     * 条目布局的名称
     */
    String onCreateItem(Context context);

    int onItemCount();

    void onModifyItem(Context context, View view, int position);

    void onItemClick(Context context, int position);
}
