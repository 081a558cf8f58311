/*
 * Opens SearchStarActivity from SearchActivity. It passes the current star results as the "list"
 * extra and the search keyword as "search_key".
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;

class SearchStarClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchStarClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mContext, SearchStarActivity.class);
        intent.putExtra("list", this.activity.starEntities);
        intent.putExtra("search_key", this.activity.keyword);
        this.activity.startActivity(intent);
    }
}
