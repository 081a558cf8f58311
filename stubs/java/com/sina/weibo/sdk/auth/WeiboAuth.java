/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): web sign-in.
   Plain stand-in: anthorize (sic, the SDK's spelling) opens no page and hands the listener, on the main thread,
   the Bundle of the stub server's test user (access_token "test-token", uid "1000001"). */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WeiboAuth {
    static final String TEST_ACCESS_TOKEN = "test-token";
    static final String TEST_UID = "1000001";
    static final String TEST_EXPIRES_IN = "157679999";

    private AuthInfo mAuthInfo;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this(context, new AuthInfo(context, appKey, redirectUrl, scope));
    }

    public WeiboAuth(Context context, AuthInfo authInfo) {
        mAuthInfo = authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        mAuthInfo = authInfo;
    }

    public void anthorize(final WeiboAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(testUserBundle());
            }
        });
    }

    static Bundle testUserBundle() {
        Bundle values = new Bundle();
        values.putString(Oauth2AccessToken.KEY_ACCESS_TOKEN, TEST_ACCESS_TOKEN);
        values.putString(Oauth2AccessToken.KEY_UID, TEST_UID);
        values.putString(Oauth2AccessToken.KEY_EXPIRES_IN, TEST_EXPIRES_IN);
        return values;
    }

    /**
     * The legacy SDK's own AuthInfo type, nested in WeiboAuth.
     */
    public static class AuthInfo extends com.sina.weibo.sdk.auth.AuthInfo {
        public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
            super(context, appKey, redirectUrl, scope);
        }
    }
}
