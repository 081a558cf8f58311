/*
 * Click handler on the star list that opens the search screen using the activity's context. The
 * clicked view itself is not used.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import cn.com.galvevio.ent.activity.SearchActivity;

class StarListSearchClickListener implements View.OnClickListener {

        final StarListActivity activity;

        StarListSearchClickListener(StarListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            SearchActivity.start(activity.context);
        }
    }
