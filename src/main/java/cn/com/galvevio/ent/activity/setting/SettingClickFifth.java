/*
 * Sends each click that the debouncing base class lets through to the settings activity's onClick,
 * along with the clicked view.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickFifth extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingClickFifth(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
