/*
 * Opens StarJourneyListActivity for a search result's star name. When the star field is empty, it
 * falls back to the first comma-separated entry of the tag field.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.activity.star.StarJourneyListActivity;
import cn.com.galvevio.ent.model.entity.SearchEntity;

class StarTagClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final SearchEntity entity;

    StarTagClickListener(SearchActivity activity, SearchEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        String name = this.entity.star;
        // Example: an empty star and the tag "A,B" give the name "A"; when both are empty, no
        // screen opens.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(this.entity.tag)) {
            String[] tags = this.entity.tag.split(",");
            // The length check matters: a tag of "," splits to an empty array, so the name stays
            // empty and nothing opens.
            if (tags.length > 0) {
                name = tags[0];
            }
        }
        if (!TextUtils.isEmpty(name)) {
            StarJourneyListActivity.start(this.activity.mContext, name);
        }
    }
}
