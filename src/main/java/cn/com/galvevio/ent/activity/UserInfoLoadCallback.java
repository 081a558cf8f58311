/*
 * Fills the profile form from the loaded user data. On failure it shows the network-error view,
 * whose retry tap reloads through UserInfoLoadRetryListener. The reply is cast to UserEditInfo, so
 * the request must return that type. The activity keeps both the edit info and its user for later
 * use.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.UserEditInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ShareUtils;

class UserInfoLoadCallback extends JsonCallback {

    final UserInfoActivity activity;

    UserInfoLoadCallback(UserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        bindUserInfo((UserEditInfo) response);
    }

    public void bindUserInfo(UserEditInfo data) {
        // Content is shown before the user is checked, so a null user leaves every field as it was
        // while the form is visible.
        activity.mProgressLayout.showContent();
        activity.editInfo = data.data;
        activity.user = activity.editInfo.user_info;
        if (activity.user != null) {
            ImageLoader2.loadImage(activity.context, activity.user.pic, activity.mHeadIv);
            activity.mNameEt.setText(activity.user.nick_name);
            activity.mLocationEt.setText(activity.user.location);
            // A zeroed birthday string from the server is replaced by fixed default text.
            if (TextUtils.equals(activity.user.birthday, "0000-00-00")){
                activity.mBirthdayEt.setText("1990年1月1日");
            }else {
                activity.mBirthdayEt.setText(activity.user.birthday);
            }
            activity.mDescEt.setText(activity.user.description);
            activity.mJobEt.setText(activity.user.job);
            // The interest entries are joined with commas into one line of text.
            activity.mHobbiesEt.setText(ShareUtils.joinWithCommas(activity.user.interest));
            // Only the value m selects the first label; any other value selects the second.
            if (activity.user.gender.equals("m"))
                activity.mSexEt.setText("男");
            else
                activity.mSexEt.setText("女");
            // initEmpty runs after every field has been filled.
            activity.initEmpty();
        }
    }

    @Override
    public void onFailure(int statusCode, String result) {
        activity.mProgressLayout.showNetError(new UserInfoLoadRetryListener(this));
    }
}
