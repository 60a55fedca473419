/*
 * Feeds a ListView with payment channel rows built from FragmentChannelItem objects. Each row is a
 * self-inflated FrameLayout that also implements Checkable, so the list can mark a row checked.
 * The row mirrors that state on its CheckBox, with a checked or unchecked background drawable.
 * Recycled rows are reused, and only their name, icon and detail are rebound.
 */
package com.dorrivan.integrate.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannelAdapter extends BaseAdapter {
    List<FragmentChannelItem> items = new ArrayList<FragmentChannelItem>();
    Context context;

    public FragmentChannelAdapter(Context context, List<FragmentChannelItem> items) {
        super();
        this.context = context;
        // The caller's list is kept by reference, so getCount and getView see its current
        // contents.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows have no other stable key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItemView view;
        if (convertView == null) {
            view = new ChannelItemView();
        } else {
            // A recycled view here is one this method built earlier, so the cast holds.
            view = (ChannelItemView) convertView;
        }
        view.nameView.setText(items.get(position).name);
        view.iconView.setImageDrawable(items.get(position).icon);
        view.detailView.setText(items.get(position).detail);
        return view;
    }

    private final class ChannelItemView extends FrameLayout implements Checkable {
        ImageView iconView;
        TextView nameView;
        TextView detailView;
        CheckBox checkBox;

        public ChannelItemView() {
            super(context);
            LayoutInflater mInflater = LayoutInflater.from(context);
            // attachToRoot is true, so the layout's views become children of this FrameLayout and
            // view is this row itself.
            View view = mInflater.inflate(context.getResources().getIdentifier("fragment_channel_item", "layout", context.getPackageName()), this, true);
            iconView = view.findViewById(context.getResources().getIdentifier("channel_item_icon", "id", context.getPackageName()));
            checkBox = view.findViewById(context.getResources().getIdentifier("channel_item_checkbox", "id", context.getPackageName()));
            nameView = view.findViewById(context.getResources().getIdentifier("channel_item_name", "id", context.getPackageName()));
            detailView = view.findViewById(context.getResources().getIdentifier("channel_item_detail", "id", context.getPackageName()));
        }

        @Override
        public final void setChecked(boolean checked) {
            checkBox.setChecked(checked);
            // The background is swapped together with the state so the custom check image follows
            // the box.
            if (checked) {
                checkBox.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_check", "drawable", context.getPackageName()));
            } else {
                checkBox.setBackgroundResource(context.getResources().getIdentifier("fragment_channel_uncheck", "drawable", context.getPackageName()));
            }
        }

        @Override
        public final boolean isChecked() {
            return checkBox.isChecked();
        }

        @Override
        public final void toggle() {
            // toggle flips only the box and leaves its background as the last setChecked left it.
            checkBox.toggle();
        }
    }
}
