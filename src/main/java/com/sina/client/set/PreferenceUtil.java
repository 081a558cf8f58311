/*
 * Typed read and write helpers over Android SharedPreferences. Each call looks up the named file
 * in private mode from the application context. It then either reads a key with a fallback or
 * writes it with a synchronous commit. Every method is static synchronized, so calls from
 * different threads run one at a time on the class lock.
 */
package com.sina.client.set;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.sina.client.Sina_Application;

public class PreferenceUtil {
	private static String TAG = "PreferenceUtil";
	/**
	 * While true, each read and write logs its key and value at verbose level.
	 */
	private static boolean DEBUG = true;

	public static synchronized boolean witerBooleanValuse(String share_name,String key, boolean putboolean) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean(key, putboolean);
		if (DEBUG) {
			Log.v(TAG, "witerValuse:" + key + "  putInt:" + putboolean);
		}
		// commit writes before returning and reports whether it succeeded, so callers can check
		// the result.
		return editor.commit();
	}

	public static synchronized boolean readBooleanValuse(String share_name, String key,
			boolean defValue) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);
		// getBoolean returns defValue when the key is absent and throws ClassCastException if the
		// key holds another type.
		boolean tempBoolean = sp.getBoolean(key, defValue);
		if (DEBUG) {
			Log.v("GolbeSet", "readBooleanValuse:" + key + "  tempBoolean:" + tempBoolean);
		}
		return tempBoolean;
	}

	public static synchronized boolean witerIntValuse(String share_name, String key, int putInt) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt(key, putInt);
		if (DEBUG) {
			Log.v("GolbeSet", "witerValuse:" + key + "  putInt :" + putInt);
		}
		return editor.commit();
	}

	public static synchronized int readIntValuse(String share_name, String key, int defaultValue) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);

		int tempInt = sp.getInt(key, defaultValue);
		if (DEBUG) {
			Log.v("GolbeSet", "readIntValuse:" + key + "  tempInt:" + tempInt);
		}
		return tempInt;
	}

	/**
	 * Returns a boxed Boolean from commit; callers declared as boolean unbox it.
	 */
	public static synchronized Boolean witerStringValuse(String share_name,String key, String putValue) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(key, putValue);
		if (DEBUG) {
			Log.v("GolbeSet", "witerValuse:" + key + "  putString :" + putValue);
		}
		return editor.commit();

	}

	public static synchronized String readStringValuse(String share_name, String key,
			String defaultValue) {
		SharedPreferences sp = Sina_Application.getGlobeContext()
				.getSharedPreferences(share_name, Context.MODE_PRIVATE);
		// A null defaultValue makes a missing key come back as null.
		String tempString = sp.getString(key, defaultValue);
		if (DEBUG) {
			Log.v("GolbeSet", "readStringValuse:" + key + "  tempString:" + tempString);
		}
		return tempString;
	}
}
