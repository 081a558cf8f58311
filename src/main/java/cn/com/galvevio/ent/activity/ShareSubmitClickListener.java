/*
 * Handles the sign-up button on event details: a logged-in user's form is checked, the event is
 * posted to Weibo, and WeiboRequestListener then sends the sign-up; a user not logged in goes to
 * LoginActivity.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserUtils;
import cn.com.galvevio.ent.utils.ValidateUtils;

import com.vellebex.android.socialsdk.share.weibo.AccessTokenKeeper;
import com.vellebex.android.socialsdk.sso.weibo.StatusesAPI;

class ShareSubmitClickListener implements View.OnClickListener {
    final EventDetailsActivity activity;

    ShareSubmitClickListener(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UserUtils.isLogin()){
            // The name, mobile and reason texts are kept in shareUrl, shareContent and
            // shareImageUrl, which WeiboRequestListener later reads to build the sign-up
            // parameters.
            activity.shareUrl = activity.nameEdit.getText().toString();
            activity.shareContent = activity.mobileEdit.getText().toString();
            activity.shareImageUrl = activity.reasonEdit.getText().toString();
            if (TextUtils.isEmpty(activity.shareUrl)) {
                ToastUtils.showToast("姓名不能为空!");
            } else if (!ValidateUtils.isMobile(activity.shareContent)) {
                ToastUtils.showToast("手机号码有误!");
            } else {
                // Reached only with a non-empty name and a mobile number that ValidateUtils
                // accepts; the reason may be empty.
                activity.showLoadingProgress();
                // The sign-up request is sent once the event has been posted to Weibo
                StatusesAPI api = new StatusesAPI(activity.context, "YOUR_WEIBO_APP_KEY", AccessTokenKeeper.readAccessToken(activity.context));
                api.uploadUrlText(activity.info.title, activity.info.pic, "", "", "", new WeiboRequestListener(this));
            }
        } else {
            LoginActivity.start(activity.context);
        }
    }
}
