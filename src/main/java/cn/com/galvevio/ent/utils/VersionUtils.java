/*
 * Compares two dotted version strings part by part, as integers.
 */
package cn.com.galvevio.ent.utils;

import android.text.TextUtils;

public class VersionUtils {

    /**
     * True when the dotted remote version (e.g. "3.1.0") is newer than the local one. Missing
     * parts count as 0; a part that is not a number counts as 0.
     */
    public static boolean needsUpdate(String remote, String local) {
        if (TextUtils.isEmpty(remote) || TextUtils.isEmpty(local)) {
            return false;
        }
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        // Stops at the first part that differs: "3.1" against "3.0.9" is decided at index 1, where
        // 1 > 0 gives true; "3.1" against "3.1.0" never differs and gives false.
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int rv = i < r.length ? toInt(r[i]) : 0;
            int lv = i < l.length ? toInt(l[i]) : 0;
            if (rv != lv) {
                return rv > lv;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // trim lets " 2" count as 2; "2a" or "beta" becomes 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
