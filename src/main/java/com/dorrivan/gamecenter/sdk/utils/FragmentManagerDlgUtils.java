/*
 * Shows dialog fragments by tag and remembers every tag used, so that dismissAll can close all of
 * them later.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentManagerDlgUtils {
	/** 显示过的弹窗 tag */
	private static final List<String> TAGS = new ArrayList<String>();

	/** 同 tag 的旧弹窗先移除 */
	public static void showDialog(FragmentManager manager, DialogFragment dialog, String tag) {
		if (manager == null)
			return;
		FragmentTransaction ft = manager.beginTransaction();
		Fragment old = manager.findFragmentByTag(tag);
		// Removing the old fragment in the same transaction keeps two dialogs with one tag from
		// stacking.
		if (old != null)
			ft.remove(old);
		if (!TAGS.contains(tag))
			TAGS.add(tag);
		dialog.show(ft, tag);
	}

	public static void dismissAll(FragmentManager manager) {
		if (manager == null)
			return;
		for (String tag : TAGS) {
			Fragment fragment = manager.findFragmentByTag(tag);
			if (fragment instanceof DialogFragment)
				((DialogFragment) fragment).dismissAllowingStateLoss();
		}
	}
}
