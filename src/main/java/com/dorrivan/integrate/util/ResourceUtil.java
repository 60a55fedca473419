/*
 * Looks up resource ids by name and type in the app's own package at runtime; for example,
 * getLayoutId(ctx, "x") resolves the layout x. An unknown name gives 0 from getIdentifier, and
 * callers have to check for that.
 */
package com.dorrivan.integrate.util;

import android.content.Context;

/**
 * 按名称获取资源id
 */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
