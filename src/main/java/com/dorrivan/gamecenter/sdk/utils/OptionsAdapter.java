/*
 * Adapter for the saved-account dropdown that reads names directly from DataUtil's cache by
 * position. Tapping a name reports its position to the listener. Tapping the delete icon removes
 * that account from storage, refreshes the list and then tells the listener.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** 已保存账号下拉列表 */
public class OptionsAdapter extends BaseAdapter {
	private final Context context;
	private final OptionsListener listener;

	public OptionsAdapter(Context context, OptionsListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// The count follows DataUtil's cache, so it is 0 before DataUtil.init.
		return DataUtil.getAllUserNumber();
	}

	@Override
	public Object getItem(int position) {
		return DataUtil.getUserName(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and their click listeners are set again on every call so they
		// capture the current position.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getlayout("dyb_user_sdk_option_item"), parent, false);
		TextView tvName = convertView.findViewById(ResourceUtil.getid("tv_user_name"));
		tvName.setText(DataUtil.getUserName(position));
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickItem(position);
			}
		});
		convertView.findViewById(ResourceUtil.getid("img_delete")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion happens before the listener is told, so onDeleteItem sees the shortened
				// list while receiving the old position.
				DataUtil.deleteUser(context, position);
				notifyDataSetChanged();
				listener.onDeleteItem(position);
			}
		});
		return convertView;
	}
}
