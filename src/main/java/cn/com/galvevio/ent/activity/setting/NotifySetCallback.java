/*
 * Loads the user's push-notification settings into the notification settings screen. Both outcomes
 * hide the progress indicator first. A null response or missing data leaves every switch
 * unchanged. Otherwise the data is stored on the activity and each of the ten switches is set from
 * its own flag.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.PushSet;

class NotifySetCallback extends JsonCallback<PushSet> {

    final NotifySetActivity activity;

    NotifySetCallback(NotifySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PushSet response) {
        activity.hideProgress();
        if (response == null || response.data == null) {
            return;
        }
        activity.settings = response.data;
        // A flag of 0 turns its switch on, and any other value, such as 1, turns it off. The same
        // rule applies to all ten switches below.
        activity.mTopPush.setChecked(activity.settings.news_msg == 0);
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
    public void onFailure(int reqType, String reason) {
        activity.hideProgress();
    }
}
