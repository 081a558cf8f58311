/*
 * Adapter for search-history rows. Each row shows the stored keyword, and its delete icon is wired
 * to a listener bound to that row's entity.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;

class SearchHistoryAdapter extends DefaultAdapter<SearchHistoryEntity> {
  final SearchActivity activity;

  SearchHistoryAdapter(SearchActivity activity, Context context, int resId) {
    super(context, resId);
    this.activity = activity;
  }

  @Override protected void convert(int viewType, ViewHolder holder, int position,
      SearchHistoryEntity searchHistoryEntity) {
    // The keyword is read through the entity's Realm accessor.
    holder.setText(R.id.search_key_tv, searchHistoryEntity.realmGet$keyWord());
    // A new listener is made on every bind, so a recycled row deletes the entity it currently
    // shows, not the one it showed before.
    holder.setOnClickListener(R.id.delete_iv, new SearchHistoryDeleteListener(this, searchHistoryEntity));
  }
}
