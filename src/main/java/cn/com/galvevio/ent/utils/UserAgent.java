/*
 * Builds the user agent once on first request as model__ent__1.0__android__release, with spaces in
 * the model turned into hyphens. For example, "Pixel 3" on release "9" gives
 * "Pixel-3__ent__1.0__android__9".
 */
package cn.com.galvevio.ent.utils;

import android.os.Build;

import java.util.Locale;

public class UserAgent {

    private static String userAgent;

    public static String getUserAgent() {
        if (userAgent == null) {
            synchronized (UserAgent.class) {
                // The value is checked again under the class lock, so a second thread that waited
                // does not rebuild it.
                if (userAgent == null) {
                    userAgent = String.format(Locale.getDefault(),
                            "%s__%s__%s__%s__%s", Build.MODEL.replace(" ", "-"),
                            "ent", "1.0",
                            "android", Build.VERSION.RELEASE);
                }
            }
        }
        return userAgent;
    }
}
