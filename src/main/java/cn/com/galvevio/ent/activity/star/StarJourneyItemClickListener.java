/*
 * Opens event details for a tapped journey item, but only when the item's type is one of two event
 * type strings. Any other type, or a null item, does nothing.
 */
package cn.com.galvevio.ent.activity.star;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class StarJourneyItemClickListener implements AdapterView.OnItemClickListener {

        final StarJourneyListActivity activity;

        StarJourneyItemClickListener(StarJourneyListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            JoyEntity joy = (JoyEntity) parent.getAdapter().getItem(position);
            // The item's id is passed on as the event id, so only these two types are expected to
            // carry one.
            if (joy != null && (TextUtils.equals(joy.type, "线上活动") || TextUtils.equals(joy.type, "线下活动"))) {
                EventDetailsActivity.start(activity.context, joy.id);
            }
        }
    }
