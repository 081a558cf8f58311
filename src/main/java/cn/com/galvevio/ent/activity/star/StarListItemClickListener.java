/*
 * Opens the star page for the tapped row, passing the star_uid of the adapter item at that
 * position.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.StarEntity;

class StarListItemClickListener implements AdapterView.OnItemClickListener {

        final StarListActivity activity;
        StarListItemClickListener(StarListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read through parent.getAdapter(), so the position is resolved against the
            // adapter the list actually uses.
            StarEntity star = (StarEntity) parent.getAdapter().getItem(position);
            StarPageActivity.start(activity.context, star.star_uid);
        }
    }
