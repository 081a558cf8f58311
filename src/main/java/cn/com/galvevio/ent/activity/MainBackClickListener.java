/*
 * Lets MainActivity handle this view's taps in its one onClick method. That method receives the
 * tapped view, so it must tell this source apart from the other bound views by id.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the main activity. Every click goes to the activity's shared
 * onClick.
 */
class MainBackClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainBackClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
