/*
 * Stand-in for the video SDK's VDApplication (com.sina.sinavideo, not in the tree): holds the application
 * context for the player.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;

public class VDApplication {
    private static VDApplication sInstance;
    private Context mContext;

    public static synchronized VDApplication getInstance() {
        if (sInstance == null) {
            sInstance = new VDApplication();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
