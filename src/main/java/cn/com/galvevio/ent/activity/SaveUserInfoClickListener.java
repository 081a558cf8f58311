/*
 * Save button handler that reads the birthday, job and hobbies text from the form and sends them
 * as an edit-user request.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import java.util.Map;

import cn.com.galvevio.ent.api.RequestParams;

class SaveUserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SaveUserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = RequestParams.buildProfileParams(activity.mBirthdayEt.getText().toString(), activity.mJobEt.getText().toString(), activity.mHobbiesEt.getText().toString());
        // false is passed as the dialog flag; on failure SaveUserInfoCallback can call this
        // onClick again to retry with the form's current text.
        activity.service.editUser(params).enqueue(new SaveUserInfoCallback(this, false));
    }
}
