/*
 * Centered, untitled dialog that shows a list of choices, using the "Transparent" style. create
 * builds it and attaches a ChooseAdapter, and setChooseListener then gives the adapter its
 * listener, sets the dialog layout and binds the adapter to the ListView inside it. Call create
 * first, then setChooseListener before showing; setItemClickEnable works at any time after create.
 */
package com.dorrivan.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.dorrivan.integrate.util.ResourceUtil;

/**
 * 通用对话框
 */
public class ChooseView extends Dialog
{

    /**
     * 适配器
     */
    private ChooseAdapter adapter;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Both constructors leave adapter null, and only create sets it, so setChooseListener and
     * setItemClickEnable need an instance made by create.
     */
    public ChooseView(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * @param context 来自一个 activity 的上下文
     * @param theme   对话框的主题
     */
    public ChooseView(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }

    /**
     * 创建一个Dialog对象
     *
     * @param context Context
     * @return Dialog
     */
    public static ChooseView create(Context context)
    {
        ChooseView chooseView = new ChooseView(context, ResourceUtil.getStyleId(context, "Transparent"));
        // requestWindowFeature must come before setContentView, which runs later in
        // setChooseListener.
        chooseView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseView.getWindow().getAttributes().gravity = Gravity.CENTER;

        chooseView.adapter = new ChooseAdapter(context, chooseView);

        return chooseView;
    }

    /**
     * 设置选择视图的监听器对象
     *
     * @param listener 监听器对象
     */
    public void setChooseListener(ChooseListener listener)
    {
        this.adapter.setListener(listener);
        // The listener is set on the adapter before the ListView receives the adapter, so the
        // first getCount call already finds a listener.
        setContentView(ResourceUtil.getLayoutId(context, "dialog_choose_login_way"));

        ((ListView) findViewById(ResourceUtil.getId(context, "login_way_list"))).setAdapter(adapter);
    }

    /**
     * 设置List视图元素是否可点击
     *
     * @param enable 元素是否可点击
     */
    public void setItemClickEnable(boolean enable){
        this.adapter.setItemClickEnable(enable);
    }
}
