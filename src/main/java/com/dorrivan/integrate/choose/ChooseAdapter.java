/*
 * List adapter that hands the row count, row layout and row contents to a ChooseListener. getView
 * inflates the layout the listener names, lets the listener fill it, and attaches a per-position
 * touch handler. That handler reads this adapter's listener, context, dialog and itemClickEnable
 * flag, so setListener must run before the list asks for a count or any views.
 */
package com.dorrivan.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivan.integrate.util.ResourceUtil;

/**
 * 选择列表适配器
 */
public class ChooseAdapter extends BaseAdapter
{
    /**
     * 监听器对象
     */
    ChooseListener listener;

    /**
     * 是否允许点击元素
     */
    boolean itemClickEnable = true;

    /**
     * 上下文
     */
    Context ctx;

    /**
     * 对应选择对话框对象
     */
    ChooseView chooseView;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ChooseAdapter(Context context, ChooseView view)
    {
        super();
        this.ctx = context;
        this.chooseView = view;
    }

    /**
     * 获取数据条目数目
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        // Throws NullPointerException if setListener has not been called yet.
        return listener.onItemCount();
    }

    /**
     * 获取数据
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, because row data lives with the listener and not with the
        // adapter.
        return position;
    }

    /**
     * 获取条目ID
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int id)
    {
        return id;
    }

    /**
     * 获取条目视图对象
     *
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only new rows are inflated; recycled rows keep the layout from their first inflation, so
        // onCreateItem should name the same layout every time.
        if (convertView == null)
        {
            String layoutName = this.listener.onCreateItem(ctx);
            convertView = LayoutInflater.from(this.ctx).inflate(
                    ResourceUtil.getLayoutId(this.ctx, layoutName), null);
        }

        // Runs for both new and recycled views, so onModifyItem has to reset everything it sets on
        // a row.
        this.listener.onModifyItem(this.ctx, convertView, position);
        // A fresh handler replaces the old one on every bind, so a recycled row reports its
        // current position: a view first shown at 0 and reused at 5 reports 5.
        convertView.setOnTouchListener(new ChooseItemTouchListener(this, position));
        return convertView;
    }

    /**
     * 设置列表元素是否可点击
     *
     * @param itemClickEnable 列表元素是否可点击
     */
    public void setItemClickEnable(boolean itemClickEnable)
    {
        this.itemClickEnable = itemClickEnable;
    }

    /**
     * 设置监听器对象
     *
     * @param listener 监听器对象
     */
    public void setListener(ChooseListener listener)
    {
        this.listener = listener;
    }
}
