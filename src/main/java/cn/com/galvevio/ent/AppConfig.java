/*
 * Compile-time build constants for the release build: version 3.0.9 with code 309, an empty flavor
 * and debug off.
 */
package cn.com.galvevio.ent;

public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "cn.com.galvevio.ent";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 309;
    public static final String VERSION_NAME = "3.0.9";
}
