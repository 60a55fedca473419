/*
 * Touch handler for one row of the choice list, acting only while the adapter allows clicks. The
 * row dims to half opacity on press and returns to full on release or cancel. On release it also
 * reports the row's position to the listener and dismisses the dialog.
 */
package com.dorrivan.integrate.choose;

import android.view.MotionEvent;
import android.view.View;

/**
 * 选择视图条目触摸事件监听器
 */
final class ChooseItemTouchListener implements View.OnTouchListener
{
    /**
     * 所属适配器
     */
    final ChooseAdapter adapter;

    /**
     * 条目位置
     */
    private final int position;

    ChooseItemTouchListener(ChooseAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 选择视图条目触摸监听器
     * @param v 触发触摸事件的视图
     * @param event 触摸事件
     * @return 是否处理该事件
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if (this.adapter.itemClickEnable)
        {
            // 按下时半透明
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                v.setAlpha(0.5f);
            }
            else if(event.getAction() == MotionEvent.ACTION_UP)
            {
                v.setAlpha(1f);

                // 执行监听者对象的单击方法
                adapter.listener.onItemClick(adapter.ctx, position);

                // 隐藏显示框
                adapter.chooseView.dismiss();
            }
            else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                v.setAlpha(1f);
            }
        }
        // Returning true on ACTION_DOWN is what keeps the later UP and CANCEL events coming to
        // this handler; returning false while clicks are disabled lets the event pass on to the
        // list.
        return adapter.itemClickEnable;
    }
}
