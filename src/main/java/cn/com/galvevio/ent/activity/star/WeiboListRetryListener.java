/*
 * Retry button for a failed feed request; clicking requests the current feed page again through
 * loadStarPage without reloading the header.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class WeiboListRetryListener implements View.OnClickListener {
    final WeiboListCallback owner;

    WeiboListRetryListener(WeiboListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadStarPage();
    }
}
