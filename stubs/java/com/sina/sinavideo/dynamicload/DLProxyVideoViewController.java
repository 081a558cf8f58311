/*
 * Stand-in for the video SDK's DLProxyVideoViewController (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's
 * VDVideoViewController through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

public class DLProxyVideoViewController extends DLProxyPlugin {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.VDVideoViewController";
    private static DLProxyVideoViewController Singelton;

    public static DLProxyVideoViewController getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyVideoViewController(context, packageName);
        }
        return Singelton;
    }

    public DLProxyVideoViewController(Context context, String packageName) {
        super(context, packageName, ClassName);
    }

    public Object createRemoteInstance(Context context) {
        return newInstance(new Class<?>[] {Context.class}, context);
    }
}
