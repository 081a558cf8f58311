/*
 * Shares an event from its registration form, or sends a user who is not logged in to the login
 * screen. The form is checked before anything is sent: the name must be non-empty and the mobile
 * number must pass StringUtils.isPhone, or a toast is shown instead. A valid form builds a share
 * scene and opens ShareActivity with it.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.utils.ShareUtils;
import cn.com.galvevio.ent.utils.StringUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.model.SocialShareScene;

class EventShareClickListener implements android.view.View.OnClickListener {

    final EventDetailsActivity activity;

    EventShareClickListener(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserPrefs.isLoggedIn()) {

            // The fields are used as named, so shareUrl receives the name field, shareTitle the
            // mobile field and shareContent the reason field, and the checks below read them in
            // that sense.
            this.activity.shareUrl = this.activity.nameEditText.getText().toString();
            this.activity.shareTitle = this.activity.mobileEditText.getText().toString();
            this.activity.shareContent = this.activity.reasonEditText.getText().toString();

            if (TextUtils.isEmpty(this.activity.shareUrl)) {
                ToastUtils.showToast("姓名不能为空!");
            } else if (!StringUtils.isPhone(this.activity.shareTitle)) {
                ToastUtils.showToast("手机号码有误!");
            } else {


                this.activity.showLoadingProgress();

                // The text is the event title followed by a fixed suffix and the share link with
                // the event id, and the same link is passed separately as the scene URL.
                String content = this.activity.eventInfo.title+"（分享自#示例资讯客户端#）http://share.example/joy/joy_info/?id=" + this.activity.eventInfo.id;
                // The text's hash is stored in state and also set as the scene id, so equal share
                // texts always give equal ids.
                this.activity.state = content.hashCode();
                SocialShareScene shareScene = ShareUtils
                        .buildDefaultShareScene(content , this.activity.eventInfo.pic, "http://share.example/joy/joy_info/?id=" + this.activity.eventInfo.id);
                shareScene.setType(1);
                shareScene.setId(this.activity.state);
                ShareActivity.startActivity(this.activity.context, shareScene, true);
            
            }
        }else {
            LoginActivity.start(this.activity.context);
        }
    }
}
