/*
 * Supplies device identifiers, a cached user-agent string and the app's version name. It draws on
 * Build fields, the telephony service and the package manager of the MyApp instance. The telephony
 * manager is fetched when the class loads, so MyApp.getInstance() must already return the
 * application by then.
 */
package cn.com.galvevio.ent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.com.galvevio.ent.MyApp;

import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    static TelephonyManager telephonyManager =
            (TelephonyManager) MyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

    private static String cachedUserAgent;

    /**
     * Builds a digit string from "35" and the last digit of each of seven Build field lengths. It
     * then forms a UUID from that string's hash and the hash of the serial read by reflection. If
     * the read fails, the literal "serial" is hashed instead, so the result stays the same across
     * calls on one device.
     */
    public static String getDeviceUuid() {
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);
        String serial;
        try {
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception exception) {
            serial = "serial";
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
    }

    /**
     * Any exception from the telephony call is printed and leaves the empty string as the result.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Computed once under the class lock and then reused; the first field is the model with spaces
     * turned into hyphens, so a model "A B" starts the string with A-B.
     */
    public static String getUserAgent() {
        if (cachedUserAgent == null) {
            synchronized (DeviceUtils.class) {
                if (cachedUserAgent == null) {
                    // model__app name__version name__model__OS release
                    cachedUserAgent = String.format(Locale.getDefault(), "%s__%s__%s__%s__%s",
                            Build.MODEL.replace(" ", "-"),
                            "示例资讯",
                            getAppVersionName(),
                            Build.MODEL,
                            Build.VERSION.RELEASE
                    );
                }
            }
        }
        return cachedUserAgent;
    }

    /**
     * Falls back to an empty string if the package lookup fails.
     */
    public static String getAppVersionName() {
        PackageManager manager = MyApp.getInstance().getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
