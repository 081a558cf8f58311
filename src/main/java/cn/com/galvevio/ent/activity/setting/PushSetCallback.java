/*
 * Receives the push-notification settings from the server, stores them on the activity and sets
 * each of its nine switches from the matching field. On failure it only hides the progress
 * indicator.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.PushSet;
import cn.com.galvevio.ent.model.entity.BaseJson;

class PushSetCallback extends JsonCallback {

    final NotifySetActivity activity;

    PushSetCallback(NotifySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The cast assumes the response is a PushSet; any other BaseJson subtype would throw
        // ClassCastException here.
        bindPushSet((PushSet) response);
    }

    public void bindPushSet(PushSet response) {
        activity.hideProgress();
        // Progress is hidden first, so it also disappears when a null response or null data
        // returns early and leaves the stored settings and switches as they were.
        if (response == null || response.data == null) {
            return;
        }
        // A switch is checked when its server value is 0
        activity.settings = response.data;
        activity.mWeiboAdd.setChecked(activity.settings.star_publish_weibo == 0);
        activity.mWeiboFollow.setChecked(activity.settings.star_add_follow == 0);
        activity.mWeiboComment.setChecked(activity.settings.star_comment_weibo == 0);
        activity.mWeiboPrise.setChecked(activity.settings.star_praise == 0);
        activity.mWeiboOnline.setChecked(activity.settings.star_weibo_online == 0);
        activity.mActive.setChecked(activity.settings.star_activity == 0);
        activity.mRicheng.setChecked(activity.settings.star_schedule == 0);
        activity.mCommentReply.setChecked(activity.settings.user_comment_reply == 0);
        activity.mCommentPraise.setChecked(activity.settings.user_comment_praise == 0);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideProgress();
    }
}
