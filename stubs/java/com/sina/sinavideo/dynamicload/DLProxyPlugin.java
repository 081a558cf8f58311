/*
 * Stand-in part of the video SDK (com.sina.sinavideo, not in the tree): what the stand-in DLProxy classes share,
 * the plugin class they make, loaded through the plugin's class loader.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

abstract class DLProxyPlugin {
    private Class<?> mTargetClass;

    DLProxyPlugin(Context context, String packageName, String className) {
        DLPluginPackage pluginPackage = DLPluginManager.getInstance(context).getPackage(packageName);
        try {
            this.mTargetClass = pluginPackage.classLoader.loadClass(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new instance made with the constructor taking these arguments, or null.
     */
    Object newInstance(Class<?>[] signature, Object... args) {
        try {
            return this.mTargetClass.getConstructor(signature).newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
