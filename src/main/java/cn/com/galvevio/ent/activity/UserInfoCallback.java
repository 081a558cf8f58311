/*
 * Loads the user's editable profile into UserInfoActivity. The response is cast to UserEditInfo,
 * stored on the activity as editData and userInfo, and its fields fill the form. A failure shows a
 * network error whose retry calls loadData again.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.UserEditInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ShareUtils;

class UserInfoCallback extends JsonCallback {
    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The cast requires the request behind this callback to produce a UserEditInfo; any other
        // BaseJson subtype throws ClassCastException here.
        showUserInfo((UserEditInfo) response);
    }

    public void showUserInfo(UserEditInfo userEditInfo) {
        activity.mProgressLayout.showContent();
        // editData and userInfo are assigned before the null check, so a missing user_info still
        // overwrites the activity's previous values while leaving the form untouched.
        activity.editData = userEditInfo.data;
        activity.userInfo = activity.editData.user_info;
        if (activity.userInfo != null) {
            ImageLoader2.displayImage(activity.context, activity.userInfo.pic, activity.mHeadIv);
            activity.mNameEt.setText(activity.userInfo.nick_name);
            activity.mLocationEt.setText(activity.userInfo.location);
            // an unset birthday comes back as all zeros
            if (TextUtils.equals(activity.userInfo.birthday, "0000-00-00")) {
                // A fixed placeholder date is shown in place of the zero value.
                activity.mBirthdayEt.setText("1990年1月1日");
            } else {
                activity.mBirthdayEt.setText(activity.userInfo.birthday);
            }
            activity.mDescEt.setText(activity.userInfo.description);
            activity.mJobEt.setText(activity.userInfo.job);
            // interest is joined into one display string by ShareUtils.join.
            activity.mHobbiesEt.setText(ShareUtils.join(activity.userInfo.interest));
            // Only the exact value "m" selects the first label; any other string selects the
            // second.
            if (activity.userInfo.gender.equals("m")) {
                activity.mSexEt.setText("男");
            } else {
                activity.mSexEt.setText("女");
            }
        }
    }

    @Override
    public void onFailure(int error, String msg) {
        activity.mProgressLayout.showNetError(new UserInfoRetryClickListener(this));
    }
}
