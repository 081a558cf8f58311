/*
 * Holds the dynamic-load settings: a logging flag, a default plugin class loader, and a
 * last-modified time for each so path stored in shared preferences.
 */
package com.sina.sinavideo.sdk.utils;

import android.annotation.TargetApi;
import android.content.Context;

public class DLConfigs {
	public static final boolean LOG = true;

	public static ClassLoader sPluginClassloader = DLConstants.class.getClassLoader();

	@TargetApi(11)
	public static void setSoLastModifiedTime(Context context, String soPath, long time) {
		context.getSharedPreferences("dynamic_load_configs", Context.MODE_MULTI_PROCESS).edit().putLong(soPath, time).apply();	
	
	}
	
	@TargetApi(11)
	public static long getSoLastModifiedTime(Context context, String soPath) {
		// Returns 0 for a path never stored; apply() in the setter writes asynchronously.
		return context.getSharedPreferences("dynamic_load_configs", Context.MODE_MULTI_PROCESS).getLong(soPath, 0l);		
	}
}
