/*
 * Retry button shown after a failed event details load; a tap calls loadData on the activity held
 * by the JoyInfoCallback.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class JoyInfoRetryListener implements View.OnClickListener {
    final JoyInfoCallback callback;

    JoyInfoRetryListener(JoyInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadData();
    }
}
