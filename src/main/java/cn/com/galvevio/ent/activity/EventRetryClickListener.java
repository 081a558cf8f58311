/*
 * Retry button for the event-details error view, which calls loadData again and reaches the
 * activity through the EventDetailsCallback that created it.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class EventRetryClickListener implements android.view.View.OnClickListener {
    final EventDetailsCallback callback;

    EventRetryClickListener(EventDetailsCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.loadData();
    }
}
