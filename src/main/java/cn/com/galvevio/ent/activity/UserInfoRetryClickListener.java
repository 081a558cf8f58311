/*
 * Retry handler for a failed profile load; it reaches UserInfoActivity through the callback and
 * reloads the profile from the start.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class UserInfoRetryClickListener implements View.OnClickListener {
    final UserInfoCallback callback;

    UserInfoRetryClickListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
