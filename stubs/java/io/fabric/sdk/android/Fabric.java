/* Stand-in for Fabric (io.fabric.sdk.android, not served on Maven Central): plain stand-in that accepts the kits and
   starts nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /**
     * Ignores the context and the kits, unlike Fabric, which initializes each kit on this call.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
