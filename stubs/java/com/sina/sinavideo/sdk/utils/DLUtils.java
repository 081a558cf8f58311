/*
 * Stand-in for the video SDK's DLUtils (com.sina.sinavideo, not in the tree): reads the package info of
 * a plugin apk.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DLUtils {
    /**
     * The package info of the apk at apkPath, or null when it cannot be read.
     */
    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        try {
            return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
