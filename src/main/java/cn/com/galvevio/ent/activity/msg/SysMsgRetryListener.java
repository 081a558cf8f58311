/*
 * Retry action for the system-message error view: a click reloads data through the activity held
 * by the SysMsgCallback.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

class SysMsgRetryListener implements View.OnClickListener {
    final SysMsgCallback callback;


    SysMsgRetryListener(final SysMsgCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
