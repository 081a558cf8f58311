/*
 * Thin static wrappers over android.util.Log that take the tag from the calling object and never
 * pass a null message.
 */
package jq.mini.ui;

import android.util.Log;

/**
 * Logging tagged with the simple class name of the object that logs.
 */
public class JQ_Log {

	private static String tag(Object obj) {
		return obj == null ? "JQ_Log" : obj.getClass().getSimpleName();
	}

	public static void log_v(Object obj, String msg) {
		// String.valueOf turns a null message into the text null.
		Log.v(tag(obj), String.valueOf(msg));
	}

	public static void log_e(Object obj, String msg) {
		Log.e(tag(obj), String.valueOf(msg));
	}

	public static void log_e(Object obj, Throwable e) {
		Log.e(tag(obj), String.valueOf(e), e);
	}
}
