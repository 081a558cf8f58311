/*
 * Retry action for a failed first star-list load: a click asks the owning callback's activity to
 * load the list again.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class StarListRetryListener implements View.OnClickListener {

        final StarListCallback owner;

        StarListRetryListener(StarListCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.activity.loadStarList();
        }
    }
