/*
 * Makes the title-bar back button call NotifySetActivity.initEmpty, the same submit step that the
 * system back key triggers.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

class NotifyBackClickListener implements View.OnClickListener {
    final NotifySetActivity activity;

    NotifyBackClickListener(NotifySetActivity notifysetactivity) {
        activity = notifysetactivity;
    }

    @Override
    public void onClick(View view) {
        activity.initEmpty();
    }
}
