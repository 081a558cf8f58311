/*
 * Feedback click handler created by SettingActivity$$ViewBinder; the click goes to
 * SettingActivity's single onClick, which tells entries apart by the view passed in.
 */
package cn.com.galvevio.ent.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the debounced click to SettingActivity.onClick; viewBinder is kept but never read here.
 */
class SettingFeedBackClickListener extends DebouncingOnClickListener {

    final SettingActivity$$ViewBinder viewBinder;
    final SettingActivity activity;

    SettingFeedBackClickListener(SettingActivity$$ViewBinder viewBinder, SettingActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The same View object ButterKnife received is passed on unchanged.
        activity.onClick(view);
    }
}
