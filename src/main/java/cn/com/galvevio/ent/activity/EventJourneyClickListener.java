/*
 * Debounced click handler for EventJourneyActivity; ButterKnife's base class drops rapid repeat
 * taps, and each accepted tap is passed with its view to the activity's onClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventJourneyClickListener extends DebouncingOnClickListener {
    final EventJourneyActivity$$ViewBinder binder;
    final EventJourneyActivity activity;

    EventJourneyClickListener(EventJourneyActivity$$ViewBinder binder, EventJourneyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
