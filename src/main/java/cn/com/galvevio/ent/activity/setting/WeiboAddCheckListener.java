/*
 * Passes each check change of its switch to NotifySetActivity.onCheckd, storing the target
 * activity and the binder handed to the constructor.
 */
package cn.com.galvevio.ent.activity.setting;

import android.widget.CompoundButton;

class WeiboAddCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySetActivity$$ViewBinder binder;
    final NotifySetActivity activity;

    WeiboAddCheckListener(NotifySetActivity$$ViewBinder viewBinder, NotifySetActivity target) {
        binder = viewBinder;
        activity = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button itself is forwarded, so onCheckd sees which view changed.
        activity.onCheckd(buttonView, isChecked);
    }
}
