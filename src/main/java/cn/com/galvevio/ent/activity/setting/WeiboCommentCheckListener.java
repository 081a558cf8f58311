/*
 * A check-change listener that sends each change on its switch to NotifySetActivity.onCheckd,
 * keeping references to the activity and the creating binder.
 */
package cn.com.galvevio.ent.activity.setting;

import android.widget.CompoundButton;

class WeiboCommentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySetActivity$$ViewBinder binder;
    final NotifySetActivity activity;

    WeiboCommentCheckListener(NotifySetActivity$$ViewBinder viewBinder, NotifySetActivity target) {
        binder = viewBinder;
        activity = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The call returns nothing, and any effect of the toggle lives in onCheckd.
        activity.onCheckd(buttonView, isChecked);
    }
}
