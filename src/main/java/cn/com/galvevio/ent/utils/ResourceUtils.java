/*
 * Static shortcuts that resolve resources through the MyApp instance, so callers need no Context
 * of their own.
 */
package cn.com.galvevio.ent.utils;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import cn.com.galvevio.ent.MyApp;

public class ResourceUtils {
    public static String getString(int resId) {
        return MyApp.getInstance().getResources().getString(resId);
    }

    public static int getDimensionOffset(int id)
    {
        return MyApp.getInstance().getResources().getDimensionPixelOffset(id);
    }

    public static Drawable getDrawable(int resId) {
        // The single-argument getDrawable and getColor forms resolve without a theme, so theme
        // attributes in those resources are not applied.
        return MyApp.getInstance().getResources().getDrawable(resId);
    }

    public static int getColor(int color) {
        return MyApp.getInstance().getResources().getColor(color);
    }

    public static ColorStateList getColorStateList(int color) {
        return MyApp.getInstance().getResources().getColorStateList(color);
    }

    public static String[] getStringArray(int id) {
        return MyApp.getInstance().getResources().getStringArray(id);
    }

    public static int[] getIntArray(int id) {
        return MyApp.getInstance().getResources().getIntArray(id);
    }

    public static TypedArray obtainTypedArray(int id) {
        // The returned TypedArray is expected to be recycled by the caller.
        return MyApp.getInstance().getResources().obtainTypedArray(id);
    }
}
