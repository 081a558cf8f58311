/*
 * Stand-in for the video SDK's DLProxyRecorderApi (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's\n * RecorderApi through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import com.sina.sinavideo.coreplayer.IRecorderApi;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

public class DLProxyRecorderApi {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.RecorderApi";
    private static DLProxyRecorderApi Singelton;
    private Context mContext;
    private DLPluginPackage mPluginPackage;
    private Class<?> mTargetClass;

    public static DLProxyRecorderApi getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyRecorderApi(context, packageName);
        }
        return Singelton;
    }

    public DLProxyRecorderApi(Context context, String packageName) {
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

    public IRecorderApi createRemoteInstance() {
        return (IRecorderApi) newInstance(new Class<?>[0]);
    }
}
