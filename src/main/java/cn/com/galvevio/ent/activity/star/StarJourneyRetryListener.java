/*
 * Retry click listener that reloads the journey data of the activity held by its
 * StarJourneyCallback owner, through owner.activity.loadData().
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarJourneyRetryListener implements View.OnClickListener {
    final StarJourneyCallback owner;

    StarJourneyRetryListener(StarJourneyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // loadData shows the loading view again before the request.
        owner.activity.loadData();
    }
}
