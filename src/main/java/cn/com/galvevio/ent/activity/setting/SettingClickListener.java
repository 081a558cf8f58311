/*
 * Click listener created by the settings screen's view binder that forwards each accepted click to
 * SettingActivity.onClick. The ButterKnife debouncing base drops further clicks until it
 * re-enables itself on the next posted main-thread message.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    SettingClickListener(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity activity) {
        this.binder = settingActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
