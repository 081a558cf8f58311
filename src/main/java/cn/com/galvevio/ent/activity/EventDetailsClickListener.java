/*
 * Debounced click handler for EventDetailsActivity; ButterKnife's base class drops rapid repeat
 * taps, and each accepted tap is passed with its view to the activity's onClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventDetailsClickListener extends DebouncingOnClickListener {
    final EventDetailsActivity$$ViewBinder binder;
    final EventDetailsActivity activity;

    EventDetailsClickListener(EventDetailsActivity$$ViewBinder binder, EventDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
