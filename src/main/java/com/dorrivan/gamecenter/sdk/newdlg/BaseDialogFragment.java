/*
 * Base for the SDK's login dialogs: it makes them non-cancelable and inflates a layout, looked up
 * by name, into a titleless window with a transparent background.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;

public class BaseDialogFragment extends DialogFragment {

	/** 登录相关弹窗不能被返回键或点外部关闭 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) blocks both the back key and outside touches, so the dialog only
		// closes through its own buttons or code.
		setCancelable(false);
	}

	/** 无标题、透明背景地加载布局 */
	protected View inflateDlg(LayoutInflater inflater, ViewGroup container, String layout) {
		// The window feature has to be requested before content is added, which is why subclasses
		// call this from onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		return inflater.inflate(ResourceUtil.getlayout(layout), container);
	}
}
