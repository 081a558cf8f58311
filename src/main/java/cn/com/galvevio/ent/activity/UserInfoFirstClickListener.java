/*
 * Butter Knife debounced click listener that forwards the clicked view to
 * UserInfoActivity.onClick. The base class drops repeated clicks that arrive inside its debounce
 * window.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoFirstClickListener extends DebouncingOnClickListener {

    final UserInfoActivity$$ViewBinder binder;
    final UserInfoActivity activity;

    UserInfoFirstClickListener(UserInfoActivity$$ViewBinder binder, UserInfoActivity activity){
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
