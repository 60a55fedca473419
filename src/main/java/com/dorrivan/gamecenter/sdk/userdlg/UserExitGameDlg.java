/*
 * Shows an exit confirmation dialog whose texts are loaded once into static fields. initConfInfo
 * must run first, after ResourceUtil.init, or the dialog is built with null title and button
 * texts. Confirming calls the listener's exit, and cancelling only dismisses the dialog.
 */
package com.dorrivan.gamecenter.sdk.userdlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;

/** 退出游戏确认框 */
public class UserExitGameDlg {
	private static String title;
	private static String message;
	private static String confirm;
	private static String cancel;

	/** 读取退出框文案 */
	public static void initConfInfo() {
		Context context = ResourceUtil.getContext();
		// Strings are resolved by name at runtime through getIdentifier, so a missing resource
		// name gives id 0 and getString throws.
		title = context.getString(ResourceUtil.getstring("dyb_exit_title"));
		message = context.getString(ResourceUtil.getstring("dyb_exit_message"));
		confirm = context.getString(ResourceUtil.getstring("dyb_exit_confirm"));
		cancel = context.getString(ResourceUtil.getstring("dyb_exit_cancel"));
	}

	public static void showExitGameDlg(final DybSdkExitListener listener) {
		new AlertDialog.Builder(DybSdkMatrix.getActivty())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// On confirm this class only calls the listener; what exiting does is
						// decided by the caller's listener.
						listener.exit();
					}
				})
				.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
