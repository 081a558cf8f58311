/*
 * Creates video views from a class inside a plugin package so the host can use them through
 * IVDVideoView. The constructor finds the plugin by package name, keeps its assets and resources,
 * and resolves three public constructors through the plugin's class loader: Context; Context and
 * AttributeSet; and Context, AttributeSet and int style. Each createRemoteInstance overload
 * invokes the matching constructor and casts the result, returning null when anything fails.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.sina.sinavideo.coreplayer.IVDVideoView;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Constructor;

public class DLProxyVDVideoView {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.VDVideoView";
    private static DLProxyVDVideoView Singelton;
    private Context mContext;
    private String mPackageName;
    private DLPluginPackage mPluginPackage = null;
    private DLPluginManager mPluginManager = null;
    private Resources mResources = null;
    private AssetManager mAssetManager = null;
    private Constructor mConstructor1 = null;
    private Constructor mConstructor2 = null;
    private Constructor mConstructor3 = null;
    /**
     * These arrays must match public constructors of the plugin class exactly. Integer.TYPE means
     * a primitive int parameter.
     */
    private static final Class<?>[] mConstructorSignature1 = {Context.class};
    private static final Class<?>[] mConstructorSignature2 = {Context.class, AttributeSet.class};
    private static final Class<?>[] mConstructorSignature3 = {Context.class, AttributeSet.class, Integer.TYPE};

    /**
     * Lazy shared instance: the first context and package name win, and later arguments are
     * ignored.
     */
    public static DLProxyVDVideoView getInstance(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyVDVideoView(context, packageName);
        }
        return Singelton;
    }

    public DLProxyVDVideoView(Context context, String packageName) {
        this.mPackageName = null;
        this.mPackageName = packageName;
        this.mContext = context;
        this.mPluginManager = DLPluginManager.getInstance(context);
        // The package must already be known to the plugin manager. Otherwise the field reads below
        // throw outside any try and construction fails.
        this.mPluginPackage = this.mPluginManager.getPackage(this.mPackageName);
        this.mAssetManager = this.mPluginPackage.assetManager;
        this.mResources = this.mPluginPackage.resources;
        loadTargetClass();
    }

    /**
     * The lookups stop at the first failure, which is only printed. A missing two-argument
     * constructor therefore also leaves the three-argument one null, and that overload then
     * returns null.
     */
    private void loadTargetClass() {
        Class<?> targetClass = null;
        try {
            targetClass = this.mPluginPackage.classLoader.loadClass(ClassName);
            this.mConstructor1 = targetClass.getConstructor(mConstructorSignature1);
            this.mConstructor2 = targetClass.getConstructor(mConstructorSignature2);
            this.mConstructor3 = targetClass.getConstructor(mConstructorSignature3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IVDVideoView createRemoteInstance(Context context) {
        IVDVideoView result = null;
        try {
            Object[] parameters = {context};
            result = (IVDVideoView) this.mConstructor1.newInstance(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public IVDVideoView createRemoteInstance(Context context, AttributeSet attrs) {
        IVDVideoView result = null;
        try {
            Object[] parameters2 = {context, attrs};
            result = (IVDVideoView) this.mConstructor2.newInstance(parameters2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public IVDVideoView createRemoteInstance(Context context, AttributeSet attrs, int defStyle) {
        IVDVideoView result = null;
        try {
            // The style is boxed for newInstance, and reflection unboxes it for the int parameter.
            Object[] parameters3 = {context, attrs, new Integer(defStyle)};
            result = (IVDVideoView) this.mConstructor3.newInstance(parameters3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
