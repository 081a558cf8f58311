/*
 * Second step of event sign-up: once the Weibo post completes, builds sign-up parameters from the
 * event id and the three form values stored on the activity, then enqueues signUp.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.Map;

class WeiboRequestListener implements RequestListener {
    final ShareSubmitClickListener shareClickListener;

    WeiboRequestListener(ShareSubmitClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onComplete(String response) {
        // The Weibo response text is not read; completion alone triggers the sign-up.
        Map<String, String> params = RequestParams.buildApplyParams(shareClickListener.activity.eventId, shareClickListener.activity.shareUrl, shareClickListener.activity.shareContent, shareClickListener.activity.shareImageUrl);

        shareClickListener.activity.eventApi.signUp(params).enqueue(new SignUpCallback(this, true));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // On a Weibo error the message is shown and logged, and no sign-up request is sent.
        ToastUtils.show(e.getMessage());
        LogUtils.e(e.getMessage());
    }
}
