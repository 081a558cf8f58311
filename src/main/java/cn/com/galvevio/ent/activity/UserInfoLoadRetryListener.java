/*
 * Retry tap on the profile page's network-error view. It calls loadData again without first
 * showing a loading view.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class UserInfoLoadRetryListener implements View.OnClickListener {

    final UserInfoLoadCallback loadCallback;

    UserInfoLoadRetryListener(UserInfoLoadCallback loadCallback){
        this.loadCallback=loadCallback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.activity.loadData();
    }
}
