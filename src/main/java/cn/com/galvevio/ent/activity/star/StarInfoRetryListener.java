/*
 * Retry click listener for StarInfoActivity, reached through the activity field of the
 * StarInfoCallback it is given.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarInfoRetryListener implements View.OnClickListener {
    final StarInfoCallback owner;

    StarInfoRetryListener(StarInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Requests the profile again.
        owner.activity.loadData();
    }
}
