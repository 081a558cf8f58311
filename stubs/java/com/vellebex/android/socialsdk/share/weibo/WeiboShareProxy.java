/*
 * Stand-in for the social SDK's WeiboShareProxy (com.vellebex.android.socialsdk, not in the tree):
 * hands a share request to the Weibo client. There is no client here: the share is reported
 * done through the listener.
 */
package com.vellebex.android.socialsdk.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareProxy {
    private static WeiboShareProxy sInstance;

    private final String mAppKey;

    public static synchronized WeiboShareProxy getInstance(Context context, String appKey) {
        if (sInstance == null) {
            sInstance = new WeiboShareProxy(appKey);
        }
        return sInstance;
    }

    private WeiboShareProxy(String appKey) {
        mAppKey = appKey;
    }

    /**
     * The request, auth info and token are ignored, and the listener gets an empty Bundle.
     */
    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo, String token,
                               WeiboAuthListener listener) {
        if (listener != null) {
            listener.onComplete(new Bundle());
        }
        return true;
    }
}
