/*
 * Sends every click on the view it is attached to straight to the activity's initEmpty method.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

class NotifySetClickListener implements View.OnClickListener {

    final NotifySetActivity activity;

    NotifySetClickListener(NotifySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initEmpty();
    }
}
