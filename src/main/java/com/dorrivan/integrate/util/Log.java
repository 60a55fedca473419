/*
 * Routes log calls to a list of ILog back ends held by one shared static instance, filtered by a
 * level string. init reads dlog.* entries from the manifest meta-data, and only when dlog.enable
 * is true does it fill the list with local and remote loggers and install CrashHandler as the
 * default uncaught-exception handler. Before init, or while logging is disabled, the list is empty
 * and every call does nothing. Exceptions from back ends are swallowed so logging cannot break the
 * caller.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorrivan.integrate.adapter.DYBLocalLog;
import com.dorrivan.integrate.adapter.DYBRemoteLog;
import com.dorrivan.integrate.api.ILog;

import java.util.ArrayList;
import java.util.List;

public class Log{
	
	static Log instance = new Log();
	private boolean initialized = false;
	private boolean enabled = false;
	/**
	 * The level is compared case-insensitively: DEBUG passes all calls, INFO drops only d, ERROR
	 * passes only e, and any other value, such as WARN, passes only w and e.
	 */
	private String level = "DEBUG";
	private boolean localEnabled = true;
	private boolean remoteEnabled = true;
	private int remoteInterval = 1000;
	/**
	 * CrashReportTask reads this as the crash report target; it stays empty until init finds
	 * dlog.remote_url.
	 */
	String remoteUrl = "";
	private List<ILog> loggers = new ArrayList<ILog>();
	
	private Log(){
		
	}
	
	public static void d(String tag, String msg) {
		try{
			
			if("DEBUG".equalsIgnoreCase(instance.level)){
				for(ILog log : instance.loggers){
					log.d(tag, msg);
				}
			}
			
		}catch(Exception e){}
	}

	public static void i(String tag, String msg) {
		try {

			if ("DEBUG".equalsIgnoreCase(instance.level) || "INFO".equalsIgnoreCase(instance.level)) {
				for (ILog log : instance.loggers) {
					log.i(tag, msg);
				}
			}

		}catch(Exception e){}
	}
	
	public static void w(String tag, String msg) {
		try {
			if (!"ERROR".equalsIgnoreCase(instance.level)) {
				for (ILog log : instance.loggers) {
					log.w(tag, msg);
				}
			}
		}catch(Exception e){}
	}

	public static void w(String tag, String msg, Throwable e) {
		try {
			if (!"ERROR".equalsIgnoreCase(instance.level)) {
				for (ILog log : instance.loggers) {
					log.w(tag, msg, e);
				}
			}
		}catch(Exception e0){}
	}

	/**
	 * Errors skip the level check and always reach every back end.
	 */
	public static void e(String tag, String msg) {
		try {
			for (ILog log : instance.loggers) {
				log.e(tag, msg);
			}
		}catch(Exception e){}
	}

	public static void e(String tag, String msg, Throwable e) {
		try{
			for(ILog log : instance.loggers){
				log.e(tag, msg,e);
			}
		}catch(Exception e0){}
	}
	
	public static void init(Context context) {
		try {
			// The flag is set only on the enabled path, so while logging is disabled each init
			// call reads the manifest again.
			if (!instance.initialized) {
				instance.init_sdk(context);
				// Clearing first means the list only ever holds the back ends chosen by this call.
				instance.loggers.clear();

				if (instance.enabled) {
					if (instance.localEnabled) {
						instance.loggers.add(new DYBLocalLog());
					}
					if (instance.remoteEnabled) {
						// The remote logger gets the URL and interval in effect after init_sdk;
						// the interval defaults to 1000.
						instance.loggers.add(new DYBRemoteLog(instance.remoteUrl, instance.remoteInterval));
					}

					// 捕获全局异常
					java.lang.Thread.UncaughtExceptionHandler handler = new CrashHandler();
					// 设置CrashHandler为程序的默认处理器
					java.lang.Thread.setDefaultUncaughtExceptionHandler(handler);

					instance.initialized = true;
				} else {
					android.util.Log.d("DYBLOG", "the log is not enabled.");
				}
			}
		}catch(Exception e){}
	}
	
	/**
	 * Back ends stay in the list after destory and initialized stays true, so a later init will
	 * not rebuild them.
	 */
	public static void destory(){
		try {
			if (instance.loggers != null) {
				for (ILog log : instance.loggers) {
					log.destory();
				}
			}
		}catch(Exception e){}
	}

	// 获取 manifast 信息
	private void init_sdk(Context context){
		
		try {
			// A missing key keeps the field's default, and a value of the wrong type falls back to
			// the getter's default, such as false or 0.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			if(appInfo!=null){
				if(appInfo.metaData!=null){
					if(appInfo.metaData.containsKey("dlog.enable"))
						this.enabled = appInfo.metaData.getBoolean("dlog.enable");
					
					if(appInfo.metaData.containsKey("dlog.level"))
						this.level = appInfo.metaData.getString("dlog.level");
					
					if(appInfo.metaData.containsKey("dlog.local"))
						this.localEnabled = appInfo.metaData.getBoolean("dlog.local");
					
					if(appInfo.metaData.containsKey("dlog.remote"))
						this.remoteEnabled = appInfo.metaData.getBoolean("dlog.remote");
					
					if(appInfo.metaData.containsKey("dlog.remote_interval"))
						this.remoteInterval = appInfo.metaData.getInt("dlog.remote_interval");
					
					if(appInfo.metaData.containsKey("dlog.remote_url"))
						this.remoteUrl = appInfo.metaData.getString("dlog.remote_url");
				}
			}
			
		} catch (Exception e) {
		}
		
	}
}
