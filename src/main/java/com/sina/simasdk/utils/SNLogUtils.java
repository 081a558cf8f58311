/*
 * Reports whether this app's process currently has foreground importance. It scans the running
 * processes for one whose name equals the package name. SNPackageUtils.setContext must have been
 * called first, because the returned context is dereferenced without a null check.
 */
package com.sina.simasdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SNLogUtils {

    /** 获取应用程序在前台后台的标准  false 表示在后台，true表示在前台*/
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) SNPackageUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The system may return null here; that case is treated as being in the background.
        if (appProcesses == null)
            return false;
        final String packageName = SNPackageUtils.getPackageName();
        Boolean status = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName != null && appProcess.processName.equals(packageName)) {
                // The first process whose name matches decides the result; if none matches, the
                // result stays false.
                status = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }
        return status;
    }


}
