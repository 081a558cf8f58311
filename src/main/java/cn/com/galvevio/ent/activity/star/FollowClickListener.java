/*
 * Click handler that opens the star info screen through the star page's openStarInfo.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final StarPageActivity activity;

    FollowClickListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openStarInfo();
    }
}
