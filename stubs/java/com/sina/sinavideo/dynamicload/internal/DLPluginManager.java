/*
 * Stand-in for the video SDK's DLPluginManager (com.sina.sinavideo, not in the tree): loads the player
 * plugin apk and classes from it. An apk that cannot be loaded (no dex loader, as on a plain JVM)
 * gives null and every lookup in it fails, which the in-tree callers already handle.
 */
package com.sina.sinavideo.dynamicload.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.sina.sinavideo.coreplayer.ISinaVideoView;
import com.sina.sinavideo.sdk.utils.DLUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class DLPluginManager {
    private static DLPluginManager sInstance;

    private final Context mContext;
    private final Map<String, DLPluginPackage> mPackages = new HashMap<String, DLPluginPackage>();
    private ISinaVideoView mVideoView;

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    private DLPluginManager(Context context) {
        mContext = context;
    }

    /**
     * Loads the apk at dexPath and keeps it under its package name. Null when it cannot be loaded.
     */
    public DLPluginPackage loadApk(String dexPath) {
        PackageInfo packageInfo = DLUtils.getPackageInfo(mContext, dexPath);
        if (packageInfo == null) {
            return null;
        }
        DLPluginPackage pluginPackage = mPackages.get(packageInfo.packageName);
        if (pluginPackage != null) {
            return pluginPackage;
        }
        try {
            File optimizedDir = mContext.getDir("dex", Context.MODE_PRIVATE);
            ClassLoader classLoader = new dalvik.system.DexClassLoader(dexPath, optimizedDir.getAbsolutePath(), null,
                    mContext.getClassLoader());
            pluginPackage = new DLPluginPackage();
            pluginPackage.packageName = packageInfo.packageName;
            pluginPackage.packageInfo = packageInfo;
            pluginPackage.classLoader = classLoader;
            packageInfo.applicationInfo.sourceDir = dexPath;
            packageInfo.applicationInfo.publicSourceDir = dexPath;
            pluginPackage.resources = mContext.getPackageManager().getResourcesForApplication(packageInfo.applicationInfo);
            pluginPackage.assetManager = pluginPackage.resources.getAssets();
            mPackages.put(packageInfo.packageName, pluginPackage);
            return pluginPackage;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public DLPluginPackage getPackage(String packageName) {
        return mPackages.get(packageName);
    }

    public Resources getPackageResource(String packageName) {
        DLPluginPackage pluginPackage = mPackages.get(packageName);
        return pluginPackage == null ? null : pluginPackage.resources;
    }

    /**
     * The class from the plugin, or null when the plugin or the class is missing.
     */
    public Class<?> getPluginClass(String packageName, String className) {
        DLPluginPackage pluginPackage = mPackages.get(packageName);
        if (pluginPackage == null || pluginPackage.classLoader == null) {
            return null;
        }
        try {
            return pluginPackage.classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new instance of the plugin class made with its no-argument constructor, or null.
     */
    public Object loadPluginClass(String packageName, String className) {
        Class<?> clazz = getPluginClass(packageName, className);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes the plugin's video view of the given class; 0 on success, -1 otherwise.
     */
    public int loadPluginView(String packageName, String className) {
        Class<?> clazz = getPluginClass(packageName, className);
        if (clazz == null) {
            return -1;
        }
        try {
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            mVideoView = (ISinaVideoView) constructor.newInstance(mContext);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public ISinaVideoView getVideoView() {
        return mVideoView;
    }
}
