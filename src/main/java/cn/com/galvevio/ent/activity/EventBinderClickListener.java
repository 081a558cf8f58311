/*
 * Routes clicks on views bound for EventDetailsActivity into its onClick. The
 * DebouncingOnClickListener base class receives the click, filters quick repeats and then calls
 * doClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventBinderClickListener extends DebouncingOnClickListener {
    final EventDetailsActivity$$ViewBinder binder;
    final EventDetailsActivity activity;

    EventBinderClickListener(EventDetailsActivity$$ViewBinder binder, EventDetailsActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
