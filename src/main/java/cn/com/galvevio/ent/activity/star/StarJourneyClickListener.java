/*
 * Opens the journey list for the current star and passes only its name; activity.star must already
 * be loaded by StarTitleCallback.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarJourneyClickListener implements View.OnClickListener {
    final StarPageActivity activity;

    StarJourneyClickListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StarJourneyListActivity.start(activity.context, activity.star.name);
    }
}
