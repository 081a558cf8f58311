/*
 * Tap handler for SearchStarActivity's list: a tapped row opens StarPageActivity with that row's
 * id, using the activity's context field.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.entity.SearchEntity;

class SearchStarItemClickListener implements AdapterView.OnItemClickListener {
    final SearchStarActivity activity;

    SearchStarItemClickListener(SearchStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is cast to SearchEntity, so this list's adapter must hold SearchEntity
        // items.
        StarPageActivity.start(this.activity.context, ((SearchEntity) parent.getAdapter().getItem(position)).id);
    }
}
