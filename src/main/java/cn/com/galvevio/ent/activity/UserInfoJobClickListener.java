/*
 * Adds no behaviour of its own, and the tapped view reaches UserInfoActivity.onClick untouched.
 * Changing what this view does means editing that method rather than this class.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to UserInfoActivity.onClick with the clicked view, so one handler
 * serves several views.
 */
class UserInfoJobClickListener extends DebouncingOnClickListener {
    final UserInfoActivity$$ViewBinder binder;
    final UserInfoActivity activity;

    UserInfoJobClickListener(UserInfoActivity$$ViewBinder binder, UserInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
