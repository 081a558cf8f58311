/*
 * Forwards a tap on a bound main-screen view to MainActivity.onClick, which must branch on the
 * view's id. The base class handles debouncing before doClick runs.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same routing as MainJourneyClickListener, kept as a separate instance for another binding.
 */
class MainAttentionClickListener extends DebouncingOnClickListener    {

    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainAttentionClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
