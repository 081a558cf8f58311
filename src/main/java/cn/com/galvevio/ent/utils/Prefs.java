/*
 * Static wrapper around the private "config" SharedPreferences file. Writes use apply, so they
 * return before reaching disk.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.galvevio.ent.MyApp;

public class Prefs {
    /**
     * Initialized when the class loads, so the application instance must already exist on first
     * use.
     */
    public static SharedPreferences prefs = MyApp.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);

    public static void putString(String key, String value){
        prefs.edit().putString(key, value).apply();
    }
    public static void putBoolean(String key, boolean value){
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key){
        // A key that is not stored reads as false.
        return getBoolean(key, false);
    }
    public static boolean getBoolean(String key, boolean defaultValue){
        return prefs.getBoolean(key, defaultValue);
    }
}
