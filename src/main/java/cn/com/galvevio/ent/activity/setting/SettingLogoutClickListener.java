/*
 * Logout click handler created by SettingActivity$$ViewBinder for SettingActivity; it holds both
 * and routes the click to the activity's shared onClick.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other setting clicks, with debouncing from the base class.
 */
class SettingLogoutClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingLogoutClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClick receives every setting click, so it has to tell this one apart by the view.
        activity.onClick(view);
    }
}
