/*
 * Forwards a debounced tap from the settings screen to SettingActivity.onClick, which receives the
 * tapped view and must choose the action from its id.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the debounced click straight to SettingActivity.onClick, holding viewBinder without
 * reading it.
 */
class SettingAboutClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingAboutClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
