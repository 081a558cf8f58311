/*
 * Reaches a class inside a dynamically loaded plugin package. The constructor looks up the plugin
 * by package name, keeps its asset manager and resources, and resolves the target class's
 * no-argument getInstance method through the plugin's class loader. getRemoteInstance then calls
 * that method by reflection and casts the result to IVDApplication.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sina.sinavideo.coreplayer.IVDApplication;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Method;

public class DLProxyApplication {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.utils.VDApplication";
    private static final String Method_GetInstance = "getInstance";
    private static DLProxyApplication Singelton;
    private Context mContext;
    private DLPluginManager mPluginManager;
    private String mPackageName = null;
    private DLPluginPackage mPluginPackage = null;
    private Resources mResources = null;
    private AssetManager mAssetManager = null;
    private Method mGetInstanceMethod = null;

    /**
     * Creates one shared instance lazily. Later calls ignore their arguments and return the first
     * instance, even for another package name.
     */
    public static DLProxyApplication getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyApplication(context, packageName);
        }
        return Singelton;
    }

    public DLProxyApplication(Context context, String packageName) {
        this.mPackageName = packageName;
        this.mContext = context;
        this.mPluginManager = DLPluginManager.getInstance(context);
        this.mPluginPackage = this.mPluginManager.getPackage(this.mPackageName);
        this.mAssetManager = this.mPluginPackage.assetManager;
        this.mResources = this.mPluginPackage.resources;
        loadTargetClass();
    }

    /**
     * A failure is only printed and leaves mGetInstanceMethod null, so every later
     * getRemoteInstance call fails inside its try and returns null.
     */
    private void loadTargetClass() {
        Class<?> targetClass = null;
        try {
            targetClass = this.mPluginPackage.classLoader.loadClass(ClassName);
            this.mGetInstanceMethod = targetClass.getMethod(Method_GetInstance, new Class[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IVDApplication getRemoteInstance() {
        IVDApplication result = null;
        try {
            // A null receiver is passed, which works only if the plugin's getInstance is static.
            result = (IVDApplication) this.mGetInstanceMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
