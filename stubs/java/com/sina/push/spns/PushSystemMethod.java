/*
 * Stand-in for the push SDK's PushSystemMethod (com.sina.push.spns, not in the tree): registers
 * the app with the push platform. No platform is reached; it keeps the registration it was given
 * and the install's aid, a stable id made once per install and kept in SharedPreferences.
 */
package com.sina.push.spns;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushSystemMethod {
    private static final String PREFS = "spns_push";
    private static final String KEY_AID = "aid";

    private static PushSystemMethod sInstance;

    private final Context mContext;
    private String mPackageName;
    private String mUserAgent;
    private String mPushServiceAction;
    private String mWm;
    private String mFrom;

    public static synchronized PushSystemMethod getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushSystemMethod(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    private PushSystemMethod(Context context) {
        mContext = context;
    }

    public void initialize(String appId, String packageName, String userAgent, String pushServiceAction,
                           String msgServiceAction, String wm, String from) {
        mPackageName = packageName;
        mUserAgent = userAgent;
        mPushServiceAction = pushServiceAction;
        mWm = wm;
        mFrom = from;
    }

    /**
     * No platform is reached, so there is nothing to start.
     */
    public void start() {
    }

    /**
     * The install's aid; made and stored on the first call.
     */
    public synchronized String getAid() {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String aid = sp.getString(KEY_AID, null);
        if (aid == null) {
            aid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_AID, aid).commit();
        }
        return aid;
    }
}
