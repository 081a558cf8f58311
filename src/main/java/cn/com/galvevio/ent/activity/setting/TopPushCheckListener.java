/*
 * Built by NotifySetActivity$$ViewBinder to pass one switch's checked changes straight to the
 * activity.
 */
package cn.com.galvevio.ent.activity.setting;

import android.widget.CompoundButton;

/**
 * Forwards top push toggle changes to NotifySetActivity.onCheckd, which picks the field to update by
 * view id.
 */
class TopPushCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySetActivity$$ViewBinder binder;
    final NotifySetActivity activity;

    TopPushCheckListener(NotifySetActivity$$ViewBinder viewBinder, NotifySetActivity target) {
        binder = viewBinder;
        activity = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Not debounced: every change reaches onCheckd, including changes caused by calling
        // setChecked from code while this listener is attached.
        activity.onCheckd(buttonView, isChecked);
    }
}
