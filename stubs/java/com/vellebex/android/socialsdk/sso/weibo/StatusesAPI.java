/*
 * Stand-in for the social SDK's StatusesAPI (com.vellebex.android.socialsdk, not in the tree):
 * posts a Weibo status. No Weibo service is reached: the listener gets, on the main thread, the
 * status as the service would echo it back.
 */
package com.vellebex.android.socialsdk.sso.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class StatusesAPI {
    private final Context mContext;
    private final String mAppKey;
    private final Oauth2AccessToken mAccessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon,
                              final RequestListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", System.currentTimeMillis());
            json.put("text", status);
            json.put("original_pic", imageUrl);
            json.put("uid", mAccessToken == null ? "" : mAccessToken.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String response = json.toString();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(response);
                }
            });
        }
    }
}
