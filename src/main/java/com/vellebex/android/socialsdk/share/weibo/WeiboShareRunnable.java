/*
 * Builds and sends one Weibo share when run, taking everything it needs from final fields set by
 * the constructor. run assembles a multi-message of text, a web page card with a thumbnail, and an
 * image. It reads any stored access token and hands the request, with an AuthInfo, to the
 * WeiboShareProxy instance for the app key. The context must be an Activity, since run casts it to
 * one.
 */
package com.vellebex.android.socialsdk.share.weibo;

import android.app.Activity;
import android.content.Context;

import com.vellebex.android.socialsdk.SocialUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
* 微博分享启动器
*
*/
final class WeiboShareRunnable implements Runnable {
    final String desc;
    final String imageUrl;
    final Context context;
    final String shareUrl;
    final String title;
    final String appKey;
    final String redirectUrl;
    final String scope;
    final WeiboAuthListener listener;

    /**
     * Stores the arguments as given; nothing is checked until run uses them.
     */
    WeiboShareRunnable(String desc, String imageUrl, Context context, String shareUrl, String title, String appKey, String redirectUrl, String scope, WeiboAuthListener listener) {
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.context = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public void run() {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // desc fills both the text object and the card description; title appears only on the
        // card.
        textObject.text = desc;
        message.textObject = textObject;

        WebpageObject webObjec = new WebpageObject();
        webObjec.description = desc;
        byte[] bitmap = SocialUtils.getHtmlByteArray(imageUrl);
        // When the download fails, the card falls back to the default share image; both paths
        // compress with the argument 30.
        if (bitmap != null) {
            webObjec.thumbData = SocialUtils.compressBitmap(bitmap, 30);
        } else {
            webObjec.thumbData = SocialUtils.compressBitmap(SocialUtils.getDefaultShareImage(this.context), 30);
        }
        webObjec.actionUrl = shareUrl;
        // The image URL doubles as the card's identify value.
        webObjec.identify = imageUrl;
        webObjec.title = this.title;
        message.mediaObject = webObjec;

        ImageObject imageObject = new ImageObject();
        // Uses the downloaded bytes even when they are null; the default image is not applied
        // here.
        imageObject.setImageObject(SocialUtils.getBitmap(bitmap, 30));
        message.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // Current time in milliseconds keeps transactions distinct between calls made at different
        // times.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;

        AuthInfo info = new AuthInfo(this.context, appKey, redirectUrl, scope);
        // Stays empty when no token is stored, and the empty string is passed on.
        String token = "";
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(this.context);
        if (accessToken != null) {
            token = accessToken.getToken();
        }

        // Throws ClassCastException if the context is not an Activity.
        WeiboShareProxy.getInstance(this.context, appKey).sendRequest((Activity) this.context, request, info, token, this.listener);
    }
}
