/* Stand-in for Crashlytics (com.crashlytics.android, not served on Maven Central): plain stand-in; log() writes to
   the Android log only, nothing is reported anywhere. */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(String msg) {
        // Unlike Crashlytics, whose log(String) keeps the message for the next crash report, this
        // stub only writes it to Logcat.
        Log.d("Crashlytics", msg);
    }
}
