/* Stand-in for the Weibo Android SDK, legacy API (com.sina.weibo.sdk, not served on Maven Central): an OAuth2 access
   token (uid, token, expiry time in ms), read from the Bundle a sign-in hands back. */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    public static final String KEY_UID = "uid";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_EXPIRES_IN = "expires_in";

    private String mUid = "";
    private String mAccessToken = "";
    private long mExpiresTime = 0;

    public Oauth2AccessToken() {
    }

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.setUid(getString(bundle, KEY_UID, ""));
        accessToken.setToken(getString(bundle, KEY_ACCESS_TOKEN, ""));
        accessToken.setExpiresIn(getString(bundle, KEY_EXPIRES_IN, ""));
        return accessToken;
    }

    private static String getString(Bundle bundle, String key, String defaultValue) {
        String value = bundle.getString(key);
        return value != null ? value : defaultValue;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && mExpiresTime != 0 && System.currentTimeMillis() < mExpiresTime;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getToken() {
        return mAccessToken;
    }

    public void setToken(String token) {
        mAccessToken = token;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        mExpiresTime = expiresTime;
    }

    /**
     * Sets the expiry time from a lifetime in seconds, counted from now; "0" or an empty value leaves it unset.
     */
    public void setExpiresIn(String expiresIn) {
        if (!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0")) {
            setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
    }
}
