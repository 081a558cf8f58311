/*
 * Wraps one private SharedPreferences file named "config" behind static getters and setters, so
 * every part of the app reads and writes the same store.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (token, user, aid...). init must run in Application.onCreate before
 * any other call.
 */
public class AppInitializer {
    /**
     * Stays null until init runs; any getter or setter called before that throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void remove(String key) {
        // remove also goes through apply, so a later getString returns defValue straight away.
        prefs.edit().remove(key).apply();
    }
}
