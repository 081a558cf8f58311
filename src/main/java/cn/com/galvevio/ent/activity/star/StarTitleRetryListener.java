/*
 * Retry button for a failed star header request; clicking reloads all star page data through
 * loadData.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarTitleRetryListener implements View.OnClickListener {
    final StarTitleCallback owner;

    StarTitleRetryListener(StarTitleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadData();
    }
}
