/*
 * Opens EventDetailsActivity for the id of the SearchEntity captured at construction, so each
 * listener instance belongs to exactly one search result.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.model.entity.SearchEntity;

class EventClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final SearchEntity entity;

    EventClickListener(SearchActivity activity, SearchEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        EventDetailsActivity.start(this.activity.mContext, this.entity.id);
    }
}
