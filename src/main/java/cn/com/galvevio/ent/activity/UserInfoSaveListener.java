/*
 * Save tap on the profile page, which sends the birthday, job and hobbies text to the edit-user
 * endpoint.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import java.util.Map;

import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.utils.EventReporter;

class UserInfoSaveListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoSaveListener(UserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Only these three fields go into the request; edits to name, location, description and
        // gender are not sent from here.
        Map<String, String> params = RequestParams.buildProfileParams(activity.mBirthdayEt
                .getText().toString(), activity.mJobEt.getText().toString(), activity.mHobbiesEt.getText().toString());
        activity.service.editUser(params).enqueue(new UserInfoSaveCallback(this, false));
        // The event is reported as soon as the request is queued, before the result of the save is
        // known.
        EventReporter.reportCompleteUserInfo();
    }
}
