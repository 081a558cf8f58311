/*
 * Shares a web page link to WeChat, either to a chat session or to the timeline, and relays
 * WeChat's reply to a caller-supplied callback. Each share method starts a new thread that stores
 * the callback in the static mCallback, downloads the thumbnail, scales and encodes it, then sends
 * the request through the IWXAPI instance for the given key. shareComplete must be called later
 * with WeChat's response to deliver the result. Because mCallback is shared, a newer share
 * replaces the callback of an earlier one still pending.
 */
package com.vellebex.android.socialsdk.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享代理
 *
 */
public class WeChatShareProxy {
    /**
     * Written from the worker thread of the latest share and never cleared, so shareComplete
     * reports to whichever callback was set last.
     */
    static IWXShareCallback mCallback;

    /**
     * 调用微信消息分享
     * @param context
     * @param appKey    授权的key
     * @param title     分享标题
     * @param desc      分享描述
     * @param shareUrl  分享链接
     * @param imageUrl  分享缩略图url
     * @param callback  回调
     */
    public static void shareToWeChat(final Context context, final String appKey,
                                     final String title, final String desc,
                                     final String shareUrl, final String imageUrl,
                                     final IWXShareCallback callback) {
        // The thumbnail download runs on this new thread; the method returns before anything is
        // sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mCallback = callback;//设置回调
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareUrl;
                WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = title;
                message.description = desc;
                byte[] imageData = SocialUtils.getHtmlByteArray(imageUrl);
                // Bytes that do not decode as an image make decodeByteArray return null, leaving
                // thumbData null; only a failed download uses the default image.
                if(imageData != null){//缩略图不能超过32K
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    // Scales to exactly 90 by 90 without keeping aspect ratio, e.g. a 400 by 300
                    // image becomes 90 by 90 PNG bytes.
                    message.thumbData = WeChatShareProxy.getThumbBitmapByteArray(bmp, 90, 90, false);
                }else {
                    message.thumbData = SocialUtils.compressBitmap(SocialUtils.getDefaultShareImage(context), 32);
                }
                com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = message;
                req.scene = SendMessageToWX.Req.WXSceneSession;//当前为好友，1为朋友圈，2为收藏
                WeChat.getIWXAPIInstance(context, appKey).sendReq(req);//向微信分享数据
            }
        }).start();
    }

    static byte[] getThumbBitmapByteArray(Bitmap bmp, int targetWidth, int targetHeight, boolean recycle) {
        byte[] thumbData = null;
        // Returns null for a null bitmap or a non-positive target size.
        if(bmp != null && targetWidth > 0 && targetHeight > 0) {
            Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, targetWidth, targetHeight, true);
            // createScaledBitmap can return the source itself when the size already matches, so
            // the source is recycled only when it differs from the result.
            if(recycle && bmp2 != bmp) {
                bmp.recycle();
            }
            // The scaled bitmap is always recycled after encoding; with recycle false the source
            // is left alone.
            thumbData = WeChatShareProxy.bmpToByteArray(bmp2, true);
        }
        return thumbData;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect; recycling right after is possible because
        // the pixels are already in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享到朋友圈
     * @param context
     * @param appId         微信的appKey
     * @param title         分享标题
     * @param shareUrl      分享链接
     * @param imageUrl      分享缩略图url
     * @param callback      回调
     */
    public static void shareToWeChatTimeline(final Context context, final String appId,
                                             final String title, final String shareUrl,
                                             final String imageUrl, final IWXShareCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same steps as shareToWeChat, except the message has no description and the scene
                // is the timeline.
                mCallback = callback;//设置回调
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = title;
                byte[] imageData = SocialUtils.getHtmlByteArray(imageUrl);
                if(imageData != null){//缩略图不能超过32K
                    Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                    msg.thumbData = WeChatShareProxy.getThumbBitmapByteArray(bmp, 90, 90, false);
                }else {
                    msg.thumbData = SocialUtils.compressBitmap(SocialUtils.getDefaultShareImage(context), 32);
                }

                com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//当前为好友，1为朋友圈，2为收藏
                WeChat.getIWXAPIInstance(context, appId).sendReq(req);//向微信分享数据
            }
        }).start();
    }

    public static void shareComplete(SendMessageToWX.Resp resp){
        if(mCallback != null){
            // Maps WeChat's code: 0 to success, -2 to cancel, and any other, e.g. -4, to a failure
            // carrying the same fixed message whatever the code; a repeated response calls the
            // same callback again.
            switch (resp.errCode) {
                case 0:  //分享成功
                    mCallback.onSuccess();
                    break;
                case -2://取消
                    mCallback.onCancel();
                    break;
                default://分享失败
                    mCallback.onFailure(new Exception("BaseResp.ErrCode.ERR_AUTH_DENIED"));
                    break;
            }
        }
    }
}
