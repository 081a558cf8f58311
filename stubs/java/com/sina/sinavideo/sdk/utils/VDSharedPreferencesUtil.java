/*
 * Stand-in for the video SDK's VDSharedPreferencesUtil (com.sina.sinavideo, not in the tree): the player
 * plugin's stored version, path, MD5 and download state.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VDSharedPreferencesUtil {
    private static final String PREF_NAME = "vd_plugin_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getPluginVersion(Context context) {
        return prefs(context).getInt("plugin_version", 0);
    }

    public static void setPluginVersion(Context context, int version) {
        prefs(context).edit().putInt("plugin_version", version).commit();
    }

    public static void setPluginUpgradeVersion(Context context, int version) {
        prefs(context).edit().putInt("plugin_upgrade_version", version).commit();
    }

    public static String getPluginPath(Context context) {
        return prefs(context).getString("plugin_path", null);
    }

    public static void setPluginPath(Context context, String path) {
        prefs(context).edit().putString("plugin_path", path).commit();
    }

    public static String getPluginMD5(Context context) {
        return prefs(context).getString("plugin_md5", null);
    }

    public static void setPluginMD5(Context context, String md5) {
        prefs(context).edit().putString("plugin_md5", md5).commit();
    }

    public static void setPluginDownload(Context context, boolean downloaded) {
        prefs(context).edit().putBoolean("plugin_download", downloaded).commit();
    }
}
