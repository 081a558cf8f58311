/*
 * Forwards every check change from one switch to NotifySetActivity.onCheckd, passing the button
 * and its new state, so that one activity method handles all such switches.
 */
package cn.com.galvevio.ent.activity.setting;

import android.widget.CompoundButton;

class ActiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySetActivity$$ViewBinder binder;
    final NotifySetActivity activity;

    ActiveCheckListener(NotifySetActivity$$ViewBinder viewBinder, NotifySetActivity target) {
        binder = viewBinder;
        activity = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing is decided here, and the held binder is not read.
        activity.onCheckd(buttonView, isChecked);
    }
}
