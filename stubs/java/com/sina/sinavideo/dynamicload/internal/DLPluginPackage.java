/*
 * Stand-in for the video SDK's DLPluginPackage (com.sina.sinavideo, not in the tree): a loaded player
 * plugin apk.
 */
package com.sina.sinavideo.dynamicload.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class DLPluginPackage {
    public String packageName;
    public PackageInfo packageInfo;
    public ClassLoader classLoader;
    public AssetManager assetManager;
    public Resources resources;
}
