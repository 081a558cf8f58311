/*
 * Handles taps on rows of a SearchActivity list by opening StarPageActivity for the tapped row's
 * id.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.SearchEntity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is cast to SearchEntity, so the list's adapter must hold
        // SearchEntity items.
        StarPageActivity.start(this.activity.mContext, ((SearchEntity) parent.getAdapter().getItem(position)).id);
    }
}
