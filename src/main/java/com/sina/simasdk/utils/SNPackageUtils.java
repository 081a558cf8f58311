/*
 * Singleton holding one Context, set through setContext, which the static helpers read to get
 * package info, version code and name, cache directory and package name. Every helper checks for a
 * missing context and falls back to a default: null package info, version code 0, an empty version
 * name, a null cache directory or an empty package name. Failures from the package manager are
 * caught and turned into the same defaults. Callers such as SNLogUtils depend on setContext having
 * run before they use these helpers.
 */
package com.sina.simasdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;

/**
 * package名称，版本信息等的工具类(singleton)
 */
public class SNPackageUtils {
    private static final String TAG = SNPackageUtils.class.getSimpleName();
    private static SNPackageUtils packageInstance = new SNPackageUtils();
    private Context mContext = null;

    public static SNPackageUtils getInstance() {
        return packageInstance;
    }

    private SNPackageUtils() {

    }

    /**
     * Must run before any other helper, otherwise each of them returns its fallback value.
     */
    public static void setContext(Context context) {
        getInstance().mContext = context;
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    /**
     * Context的拓展类，获取PackageInfo，版本名称等信息的类
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            Context c = SNPackageUtils.getContext();
            if (c != null) {
                PackageManager pm = c.getPackageManager();
                // Flags 0 request no extra sections; a NameNotFoundException is swallowed, leaving
                // pi null.
                pi = pm.getPackageInfo(c.getPackageName(), 0);
            }

        } catch (PackageManager.NameNotFoundException e) {

        }
        return pi;
    }

    /**
     * 获取版本号，获取不到时返回0
     */
    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        // Version code 0 signals that the package info could not be read.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }


    /**
     * 获取版本名称，获取不到时返回空字符串
     */
    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * 读取缓存文件目录
     */
    @Nullable
    public static File getCacheDir() {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        File files;
        try {

            // Prefers the external cache directory. The internal cache is used only when this call
            // throws; a null return is passed through as it is.
            files = context.getExternalCacheDir();
        } catch (Exception e) {
            e.printStackTrace();

            files = context.getCacheDir();
        }
        return files;
    }

    /**
     * 获取当程序的包名
     *
     * @return 返回当前程序的包名，获取不到时返回空字符串
     */
    public static String getPackageName() {
        String packageName = "";
        Context context = getContext();
        if (context == null) {
            return packageName;
        }
        try {
            packageName = context.getPackageName();
        } catch (Exception ex) {
            // On failure the empty string set above is returned.
            Log.e(TAG, ex.getMessage());
        }
        return packageName;
    }

}
