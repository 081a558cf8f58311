/*
 * Creates recorder view objects from a class that is loaded by name from a plugin package, so host
 * code reaches them only through the IVDRecorderViewGroup interface. The constructor resolves the
 * plugin package, and loadTargetClass then looks up three public constructors once. Each
 * createRemoteInstance overload reuses one of these constructors on every call. Failures are
 * printed and come back as a null result, not as an exception.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.sina.sinavideo.coreplayer.IVDRecorderViewGroup;
import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Constructor;

public class DLProxyRecorderViewGroup {
	private static final String ClassName = "com.sina.sinavideo.coreplayer.CoreRecorderView";

	/**
	 * These three parameter lists match the one-, two- and three-argument view constructor forms,
	 * and getConstructor needs an exact public match for each of them.
	 */
	private static final Class<?>[] mConstructorSignature1 = new Class[] { Context.class };

	private static final Class<?>[] mConstructorSignature2 = new Class[] { Context.class, AttributeSet.class };

	private static final Class<?>[] mConstructorSignature3 = new Class[] { Context.class, AttributeSet.class,
			int.class };

	private static DLProxyRecorderViewGroup Singelton = null;

	private DLPluginManager mPluginManager;

	private DLPluginPackage mPluginPackage;

	private Context mContext;

	private String mPackageName;

	private Constructor mConstructor1;

	private Constructor mConstructor2;

	private Constructor mConstructor3;

	private AssetManager mAssetManager;

	private Resources mResources;

	/**
	 * The arguments are used only on the first call, and later calls return that first instance
	 * whatever context or package name they pass.
	 */
	public static DLProxyRecorderViewGroup getInstance(Context context, String pkgName) {
		if (Singelton == null) {
			Singelton = new DLProxyRecorderViewGroup(context, pkgName);
		}
		return Singelton;
	}

	public DLProxyRecorderViewGroup(Context context, String packageName) {
		mPackageName = packageName;
		mContext = context;
		mPluginManager = DLPluginManager.getInstance(context);
		mPluginPackage = mPluginManager.getPackage(mPackageName);
		mAssetManager = mPluginPackage.assetManager;
		mResources = mPluginPackage.resources;
		loadTargetClass();
	}

	private void loadTargetClass() {
		try {
			// The lookups run in order inside one try block, so if one of them throws, that
			// constructor field and the ones after it stay null.
			Class<?> pluginClass = mPluginPackage.classLoader.loadClass(ClassName);
			mConstructor1 = pluginClass.getConstructor(mConstructorSignature1);
			mConstructor2 = pluginClass.getConstructor(mConstructorSignature2);
			mConstructor3 = pluginClass.getConstructor(mConstructorSignature3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public IVDRecorderViewGroup createRemoteInstance(Context context) {
		IVDRecorderViewGroup obj = null;
		try {
			// If the lookup for this constructor failed, the field is null and the call throws
			// NullPointerException inside the try, so null is returned. The result is also null
			// when the plugin constructor throws, or when the loaded class does not implement the
			// IVDRecorderViewGroup type the host sees, because the cast then fails.
			obj = (IVDRecorderViewGroup) mConstructor1.newInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public IVDRecorderViewGroup createRemoteInstance(Context context, AttributeSet attrs) {
		IVDRecorderViewGroup obj = null;
		try {
			// This behaves like the one-argument overload but uses the second constructor, so it
			// can return null even when the first overload works.
			obj = (IVDRecorderViewGroup) mConstructor2.newInstance(context, attrs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public IVDRecorderViewGroup createRemoteInstance(Context context, AttributeSet attrs, int defStyleAttr) {
		IVDRecorderViewGroup obj = null;
		try {
			// defStyleAttr is boxed for newInstance and unboxed to match the int.class parameter.
			obj = (IVDRecorderViewGroup) mConstructor3.newInstance(context, attrs, defStyleAttr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
