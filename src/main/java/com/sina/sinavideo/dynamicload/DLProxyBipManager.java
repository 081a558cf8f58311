/*
 * Forwards error reports to a manager object inside a plugin package. On construction it loads the
 * target class with the plugin's class loader, obtains the object by calling its no-argument
 * getBipLogManager with no receiver, and caches every declared method by name. reportError takes
 * its method from that cache and invokes it on the stored object.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

import java.lang.reflect.Method;
import java.util.HashMap;

public class DLProxyBipManager {
    private static final String ClassName = "com.sina.sinavideo.coreplayer.bip.BipManager";
    private static DLProxyBipManager Singelton;
    private Object coreObj;
    private Context mContext;
    private DLPluginManager mPluginManager;
    private DLPluginPackage mPluginPackage;
    private String mPackageName = null;
    /**
     * Methods are keyed by simple name only, so among overloads the last one returned by
     * getDeclaredMethods wins.
     */
    private HashMap<String, Method> methodHashMap = new HashMap<>();

    public DLProxyBipManager(Context context, String packageName) {
        this.mPackageName = packageName;
        this.mContext = context;
        this.mPluginManager = DLPluginManager.getInstance(context);
        this.mPluginPackage = this.mPluginManager.getPackage(this.mPackageName);
        loadTargetClass();
    }

    /**
     * The first call fixes the instance, and the context and package name of later calls are
     * ignored.
     */
    public static DLProxyBipManager getBipLogManager(Context context, String packageName) {
        if (Singelton == null) {
            Singelton = new DLProxyBipManager(context, packageName);
        }
        return Singelton;
    }

    private void loadTargetClass() {
        Class<?> targetClass = null;
        try {
            targetClass = this.mPluginPackage.classLoader.loadClass(ClassName);
            this.coreObj = targetClass.getMethod("getBipLogManager", new Class[0]).invoke(null, new Object[0]);
            Method[] methodArr = targetClass.getDeclaredMethods();
            for (Method method : methodArr) {
                this.methodHashMap.put(method.getName(), method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportError(String evtcode, String evtlvl, String errormsg, String errortype) {
        try {
            Method method = this.methodHashMap.get("reportError");
            // If loading failed, the method or object is missing and the report is skipped without
            // error. Exceptions from the call itself are caught and discarded.
            if (method != null && this.coreObj != null) {
                method.invoke(this.coreObj, evtcode, evtlvl, errormsg, errortype);
            }
        } catch (Exception exp) {
            exp.getStackTrace();
        }
    }
}
