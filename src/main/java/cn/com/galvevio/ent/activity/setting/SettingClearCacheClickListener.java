/*
 * Clear-cache click handler built by SettingActivity$$ViewBinder; SettingActivity's shared onClick
 * picks the action from the clicked view.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Only passes the view through to SettingActivity.onClick; viewBinder is unused here.
 */
class SettingClearCacheClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingClearCacheClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached only when the base class's debounce flag is open, and that flag is shared by all
        // such listeners.
        activity.onClick(view);
    }
}
