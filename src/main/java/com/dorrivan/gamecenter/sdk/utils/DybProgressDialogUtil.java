/*
 * Shows one blocking "please wait" progress dialog at a time; showing a new one first dismisses
 * the previous one, and dismissDialog with nothing shown only clears the field.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class DybProgressDialogUtil {
	private static ProgressDialog dialog;

	public static void showProgressDialogUtil(Activity activity) {
		dismissDialog();
		dialog = new ProgressDialog(activity);
		dialog.setMessage("请稍候...");
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}
