/*
 * Forwards a debounced click on a bound SideBarActivity view to the activity's onClick with the
 * clicked View; ButterKnife's base class drops rapid repeat taps.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SideBarClickListener9 extends DebouncingOnClickListener {
    final SideBarActivity$$ViewBinder binder;
    final SideBarActivity activity;

    SideBarClickListener9(SideBarActivity$$ViewBinder binder, SideBarActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
