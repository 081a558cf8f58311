/*
 * Built by the main screen's view binder with itself and the target activity. doClick runs only
 * after the base class's onClick accepts the tap, and then passes the view on.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes bound view clicks to MainActivity.onClick; the debouncing base class drops rapid repeat
 * clicks.
 */
class MainJourneyClickListener extends DebouncingOnClickListener    {

    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainJourneyClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
