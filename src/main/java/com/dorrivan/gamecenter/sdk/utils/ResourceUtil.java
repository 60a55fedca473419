/*
 * Resolves resource ids by name and type at runtime, using the application context stored by init,
 * which must run before any lookup.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;

/** 按名称查找资源 id */
public class ResourceUtil {
	private static Context context;

	public static void init(Context ctx) {
		// The application context is stored instead of the given one, so the static field does not
		// hold on to an activity.
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static int getlayout(String name) {
		return get(name, "layout");
	}

	public static int getid(String name) {
		return get(name, "id");
	}

	public static int getstring(String name) {
		return get(name, "string");
	}

	public static int getMipmap(String name) {
		return get(name, "mipmap");
	}

	public static int getcolor(String name) {
		return get(name, "color");
	}

	private static int get(String name, String type) {
		// getIdentifier returns 0 when no resource matches the name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
