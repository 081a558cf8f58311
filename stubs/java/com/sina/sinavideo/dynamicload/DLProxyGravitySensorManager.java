/*
 * Stand-in for the video SDK's DLProxyGravitySensorManager (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's
 * GravitySensorManager through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

public class DLProxyGravitySensorManager extends DLProxyPlugin {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.GravitySensorManager";
    private static DLProxyGravitySensorManager Singelton;

    public static DLProxyGravitySensorManager getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyGravitySensorManager(context, packageName);
        }
        return Singelton;
    }

    public DLProxyGravitySensorManager(Context context, String packageName) {
        super(context, packageName, ClassName);
    }

    public Object createRemoteInstance(Context context) {
        return newInstance(new Class<?>[] {Context.class}, context);
    }
}
