/*
 * Static wrappers over one private SharedPreferences file. Each call opens the file by name and
 * turns the key resource id into its string, so changing that resource text loses the stored
 * value. Writes use commit, which writes synchronously and returns success, a result these methods
 * drop.
 */
package cn.com.galvevio.ent.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的偏好设置. Every key is a string resource id; its text is the preference name.
 */
public class SharedPreferenceData {
	private static final String SP_NAME = "sina_ent_sp";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" when the key was never written.
	 */
	public static String getStringSp(Context context, int keyId) {
		return getSp(context).getString(context.getString(keyId), "");
	}

	public static void writeStringSp(Context context, int keyId, String value) {
		getSp(context).edit().putString(context.getString(keyId), value).commit();
	}

	public static boolean getBooleanSp(Context context, int keyId) {
		return getSp(context).getBoolean(context.getString(keyId), false);
	}

	public static boolean getBooleanSpWithDefaultTrue(Context context, int keyId) {
		// For flags whose unset state means on.
		return getSp(context).getBoolean(context.getString(keyId), true);
	}

	public static void writeBooleanSp(Context context, int keyId, boolean value) {
		getSp(context).edit().putBoolean(context.getString(keyId), value).commit();
	}
}
