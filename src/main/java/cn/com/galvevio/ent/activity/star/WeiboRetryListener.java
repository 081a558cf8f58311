/*
 * Retry button shown after a failed feed request; clicking calls the feed screen's loadData again.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class WeiboRetryListener implements View.OnClickListener {
    final WeiboCallback owner;

    WeiboRetryListener(WeiboCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadData();
    }
}
