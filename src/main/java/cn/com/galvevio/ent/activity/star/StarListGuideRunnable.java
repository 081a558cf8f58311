/*
 * Runs 500 ms after the first star-list page is applied. It anchors the activity's guide to the
 * status view of the list's first child row, and does nothing when no row or status view exists
 * yet.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import cn.com.galvevio.ent.R;

class StarListGuideRunnable implements Runnable {

    final StarListCallback owner;

    StarListGuideRunnable(StarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = owner.activity.mListView.getChildAt(0);
        if (view != null) {
            View target = view.findViewById(R.id.status_tv);
            if (target != null) {
                owner.activity.backPressHandler.showGuide(owner.activity, target);
            }
        }
    }
}
