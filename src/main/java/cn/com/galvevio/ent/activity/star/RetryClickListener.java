/*
 * Retry button for a failed online-status request; clicking reloads all of the notify activity's
 * data through loadData.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StarOnlineCallback owner;

    RetryClickListener(StarOnlineCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadData();
    }
}
