/*
 * Click listener that reloads the followed-stars list through owner.activity, the activity field
 * of the FollowListCallback it is given; pageIndex is left unchanged.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class FollowListRetryListener implements View.OnClickListener {
    final FollowListCallback owner;

    FollowListRetryListener(FollowListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Requests the current page again.
        owner.activity.loadFollowList();
    }
}
