/*
 * Stand-in for the video SDK's DLProxyRecorderControllerView (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's
 * VDRecorderControllerView through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.util.AttributeSet;
import com.sina.sinavideo.coreplayer.IVDRecorderControllerView;

public class DLProxyRecorderControllerView extends DLProxyPlugin {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.VDRecorderControllerView";
    private static DLProxyRecorderControllerView Singelton;

    public static DLProxyRecorderControllerView getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyRecorderControllerView(context, packageName);
        }
        return Singelton;
    }

    public DLProxyRecorderControllerView(Context context, String packageName) {
        super(context, packageName, ClassName);
    }

    public IVDRecorderControllerView createRemoteInstance(Context context) {
        return (IVDRecorderControllerView) newInstance(new Class<?>[] {Context.class}, context);
    }

    public IVDRecorderControllerView createRemoteInstance(Context context, AttributeSet attrs) {
        return (IVDRecorderControllerView) newInstance(new Class<?>[] {Context.class, AttributeSet.class}, context, attrs);
    }

    public IVDRecorderControllerView createRemoteInstance(Context context, AttributeSet attrs, int defStyle) {
        return (IVDRecorderControllerView) newInstance(new Class<?>[] {Context.class, AttributeSet.class, Integer.TYPE},
                context, attrs, defStyle);
    }
}
