/*
 * Two device queries. One gives the disk size of a folder tree, formatted for display; the other
 * tells whether the active network is Wi-Fi, read from the system connectivity service through
 * MyApp.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.galvevio.ent.MyApp;

import java.io.File;
import java.util.Locale;

public class NetworkUtils {

    /**
     * The total size of the files under the folder path, as display text: "123kb" below 1 MB,
     * "1.50M" from there on.
     */
    public static String getCacheSize(String path) {
        // Integer division drops the remainder, so 2047 bytes shows as "1kb".
        long kb = folderSize(new File(path)) / 1024;
        if (kb < 1024) {
            return kb + "kb";
        }
        // For example, 1,572,864 bytes is 1536 kb and prints as "1.50M"; Locale.US keeps the dot
        // as the decimal mark.
        return String.format(Locale.US, "%.2fM", kb / 1024f);
    }

    private static long folderSize(File file) {
        // A missing path is neither file nor folder; listFiles then returns null, so it counts as
        // 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * True while the device is on Wi-Fi, where the picture at url may be shown in full.
     */
    public static boolean isWifi(String url) {
        ConnectivityManager cm = (ConnectivityManager) MyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
