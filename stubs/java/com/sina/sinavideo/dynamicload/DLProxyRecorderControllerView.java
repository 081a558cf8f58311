/*
 * Stand-in for the video SDK's DLProxyRecorderControllerView (com.sina.sinavideo, not in the tree): a proxy that makes the plugin's\n * VDRecorderControllerView through the plugin class loader, like the other DLProxy classes.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.util.AttributeSet;

import com.sina.sinavideo.coreplayer.IVDRecorderControllerView;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

public class DLProxyRecorderControllerView {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.VDRecorderControllerView";
    private static DLProxyRecorderControllerView Singelton;
    private Context mContext;
    private DLPluginPackage mPluginPackage;
    private Class<?> mTargetClass;

    public static DLProxyRecorderControllerView getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyRecorderControllerView(context, packageName);
        }
        return Singelton;
    }

    public DLProxyRecorderControllerView(Context context, String packageName) {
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
