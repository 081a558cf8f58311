/*
 * Stand-in for the social SDK's entry point (com.vellebex.android.socialsdk.SocialSDK, not in the
 * tree). Sign-in and sharing reach no service: a Weibo sign-in posts an SSOBusEvent with the token
 * of the stub server's test user, and every share posts a successful ShareBusEvent, both on
 * BusProvider's bus on the main thread, as the platform's answer would arrive.
 */
package com.vellebex.android.socialsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.vellebex.android.socialsdk.model.SocialToken;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.SSOBusEvent;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.vellebex.android.socialsdk.share.weibo.AccessTokenKeeper;

public class SocialSDK {
    /** Token and uid of the stub server's test user. */
    public static final String TEST_TOKEN = "test-token";
    public static final String TEST_UID = "1000001";
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

    private static String sWeiboRedirectUrl;
    private static String sWeiboScope;

    /**
     * No service is reached, so there is nothing to log.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    /**
     * No service is reached, so the app ids are not needed.
     */
    public static void init(String wechatAppId, String weiboAppKey, String qqAppId) {
    }

    public static void initWeibo(String appKey, String redirectUrl, String scope) {
        sWeiboRedirectUrl = redirectUrl;
        sWeiboScope = scope;
    }

    /**
     * Signs in the stub server's test user.
     */
    public static void oauthWeibo(Activity activity) {
        // The token expires 30 days from now by a fixed lifetime, rather than by one Weibo grants.
        final SocialToken token = new SocialToken(TEST_UID, TEST_TOKEN, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        post(new SSOBusEvent(SSOBusEvent.TYPE_GET_TOKEN, SSOBusEvent.PLATFORM_WEIBO, token));
    }

    /**
     * No sign-in screen is opened, so no activity result is waited for.
     */
    public static void oauthWeiboCallback(Context context, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only the locally stored token is cleared; no revoke request reaches Weibo.
     */
    public static void revokeWeibo(Context context) {
        AccessTokenKeeper.clear(context);
    }

    /**
     * The context, app key and the scene's title, text and link go unused, here and in the other
     * share methods.
     */
    public static void shareToWeibo(Context context, String appKey, SocialShareScene scene) {
        postShareSuccess(scene);
    }

    public static void shareToWeChat(Context context, String appId, SocialShareScene scene) {
        postShareSuccess(scene);
    }

    public static void shareToWeChatTimeline(Context context, String appId, SocialShareScene scene) {
        postShareSuccess(scene);
    }

    public static void shareToQQ(Context context, String appId, SocialShareScene scene) {
        postShareSuccess(scene);
    }

    public static void shareToQZone(Context context, String appId, SocialShareScene scene) {
        postShareSuccess(scene);
    }

    /**
     * No Weibo client answers, so there is no answer to hand on; the share was reported already.
     */
    public static void shareToWeiboCallback(Intent intent, IWeiboHandler.Response response) {
    }

    /**
     * No QQ client answers, so there is no answer to hand on; the share was reported already.
     */
    public static void shareToQCallback(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The platform and id are read when the event is posted, so a type set just after the share
     * call is the one reported.
     */
    private static void postShareSuccess(final SocialShareScene scene) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new ShareBusEvent(ShareBusEvent.TYPE_SUCCESS, scene.getType(), scene.getId()));
            }
        });
    }

    private static void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(event);
            }
        });
    }
}
