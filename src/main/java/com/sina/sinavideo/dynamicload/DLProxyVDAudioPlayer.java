/*
 * Creates audio players from a class inside a plugin package. The constructor looks up the plugin
 * by package name, keeps its assets and resources, and resolves the target's public constructor
 * taking a Context through the plugin's class loader. createRemoteInstance invokes that
 * constructor and casts the new object to IVDAudioPlayer.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sina.sinavideo.coreplayer.IVDAudioPlayer;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Constructor;

public class DLProxyVDAudioPlayer {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.VDAudioPlayer";
    private static DLProxyVDAudioPlayer Singleton;
    private Context mContext;
    private Constructor mConstructor = null;
    private String mPackageName;
    private DLPluginManager mPluginManager;
    private DLPluginPackage mPluginPackage;
    private Resources mResources;
    private AssetManager mAssetManager = null;

    /**
     * The first call creates the shared instance, and the arguments of later calls are ignored.
     */
    public static DLProxyVDAudioPlayer getInstance(Context context, String packageName) {
        if (Singleton == null) {
            Singleton = new DLProxyVDAudioPlayer(context, packageName);
        }
        return Singleton;
    }

    public DLProxyVDAudioPlayer(Context context, String packageName) {
        this.mPluginManager = null;
        this.mPluginPackage = null;
        this.mResources = null;
        this.mPackageName = packageName;
        this.mContext = context;
        this.mPluginManager = DLPluginManager.getInstance(context);
        // If no package is registered under this name, the field reads that follow throw outside
        // any try and construction fails.
        this.mPluginPackage = this.mPluginManager.getPackage(this.mPackageName);
        this.mAssetManager = this.mPluginPackage.assetManager;
        this.mResources = this.mPluginPackage.resources;
        loadTargetClass();
    }

    private void loadTargetClass() {
        Class<?> targetClass = null;
        try {
            targetClass = this.mPluginPackage.classLoader.loadClass(ClassName);
            this.mConstructor = targetClass.getConstructor(Context.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the constructor was not resolved or instantiation throws. This includes a
     * created object that does not implement IVDAudioPlayer, since the cast happens inside the
     * try.
     */
    public IVDAudioPlayer createRemoteInstance(Context context) {
        IVDAudioPlayer result = null;
        try {
            Object[] parameters = {context};
            result = (IVDAudioPlayer) this.mConstructor.newInstance(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
