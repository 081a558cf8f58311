/* Stand-in for the QQ Connect SDK (com.tencent.connect, not served on Maven Central): request codes of a QQ or
   QZone share, as the SDK defines them. */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private Constants() {
    }
}
