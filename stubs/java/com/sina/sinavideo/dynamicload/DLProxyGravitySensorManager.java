/*
 * Stand-in for the video SDK's DLProxyGravitySensorManager (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's\n * GravitySensorManager through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

public class DLProxyGravitySensorManager {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.GravitySensorManager";
    private static DLProxyGravitySensorManager Singelton;
    private Context mContext;
    private DLPluginPackage mPluginPackage;
    private Class<?> mTargetClass;

    public static DLProxyGravitySensorManager getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyGravitySensorManager(context, packageName);
        }
        return Singelton;
    }

    public DLProxyGravitySensorManager(Context context, String packageName) {
        this.mContext = context;
        this.mPluginPackage = DLPluginManager.getInstance(context).getPackage(packageName);
        try {
            this.mTargetClass = this.mPluginPackage.classLoader.loadClass(ClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance made with the constructor taking these arguments, or null.
     */
    private Object newInstance(Class<?>[] signature, Object... args) {
        try {
            return this.mTargetClass.getConstructor(signature).newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object createRemoteInstance(Context context) {
        return newInstance(new Class<?>[] {Context.class}, context);
    }
}
