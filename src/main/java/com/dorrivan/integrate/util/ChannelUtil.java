/*
 * Finds the app's distribution channel name by checking, in order, an in-memory cache, the default
 * SharedPreferences and the entry names in the installed APK's META-INF folder. A value found in
 * the APK is saved to preferences together with the app's version code. Preferences are trusted
 * only while that version code still matches, so after an update the APK is scanned again.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    /**
     * This cache is shared by every channelKey: once one key has produced a value, later calls
     * with a different key get that same value.
     */
    private static String cachedChannel = null;
    /**
     * 获取渠道名（使用默认的Key）
     */
    public static String getChannel(Context context) {
        return getChannel(context, "bfchannel");
    }
    /**
     * 获取渠道名.
     * 此渠道为打包时放到zip中META-INF目录中。
     */
    public static String getChannel(Context context, String channelKey) {
    		String channel = null;
    		if (! TextUtils.isEmpty(cachedChannel)) {
    			channel = cachedChannel;
    		} else {
    			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    			cachedChannel = null;
    			int appVersionCode = getAppVersionCode(context);
    			if (appVersionCode != -1) {
    				// The version entry is stored under one fixed name, whichever channelKey is
    				// used.
    				int lastVersionCode = sp.getInt("cztchannel_version", -1);
    				if (lastVersionCode != -1 && appVersionCode == lastVersionCode) {
    					cachedChannel = sp.getString(channelKey, null);
    				}
    			}
    			if (! TextUtils.isEmpty(cachedChannel)) {
    				channel = cachedChannel;
    			}
    			else {
    				cachedChannel = readMetaInfChannel(context, channelKey);
    				if (! TextUtils.isEmpty(cachedChannel)) {
    					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    					editor.putString(channelKey, cachedChannel);
    					editor.putInt("cztchannel_version", getAppVersionCode(context));
    					editor.commit();
    					channel = cachedChannel;
    				}
    			}
    		}
    		// The result is null when no matching entry exists, and the empty cache then makes the
    		// next call scan the APK again.
    		return channel;
    }

    /**
     * 读取存放在META-INF目录中的某特定文件名的内容。 此函数只读取 META-INF/[prefix]_[content.txt]
     */
    private static String readMetaInfChannel(Context context, String channelKey) {
        String ret = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        String preStr = "META-INF/" + channelKey;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Only the first entry whose name starts with the prefix is used. The prefix has
                // no trailing underscore, so with key "bfchannel" an entry named
                // "META-INF/bfchannelx" also matches.
                if (entryName.startsWith(preStr)) {
                    ret = entryName;
                    break;
                }
            }
            // For "META-INF/bfchannel_demo" this leaves "demo". A matching name without the
            // underscore is returned whole, and no match leaves the empty string.
            ret = ret.replace(preStr+"_", "");
        } catch (IOException e) {
            ret = null;
        }finally{
            if(zipfile != null){
                try {
                    zipfile.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }
    /** 获得当前App的version code */
    private static int getAppVersionCode(Context context) {
        // -1 signals that the package could not be found, which makes getChannel skip the
        // preferences lookup.
        int appVersion = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }

    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {

        }
        return appName;
    }

}
