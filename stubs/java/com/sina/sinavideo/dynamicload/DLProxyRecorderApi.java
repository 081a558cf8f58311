/*
 * Stand-in for the video SDK's DLProxyRecorderApi (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's
 * RecorderApi through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

import com.sina.sinavideo.coreplayer.IRecorderApi;

public class DLProxyRecorderApi extends DLProxyPlugin {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.RecorderApi";
    private static DLProxyRecorderApi Singelton;

    public static DLProxyRecorderApi getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyRecorderApi(context, packageName);
        }
        return Singelton;
    }

    public DLProxyRecorderApi(Context context, String packageName) {
        super(context, packageName, ClassName);
    }

    public IRecorderApi createRemoteInstance() {
        return (IRecorderApi) newInstance(new Class<?>[0]);
    }
}
