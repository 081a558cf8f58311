/*
 * Deletes one history entry. It removes the entry from the activity's history list and refreshes
 * the view, then deletes it from Realm. The history list is hidden once no entries remain.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;

class SearchHistoryDeleteListener implements View.OnClickListener {
  final SearchHistoryAdapter adapter;
  final SearchHistoryEntity searchHistoryEntity;

  SearchHistoryDeleteListener(SearchHistoryAdapter adapter, SearchHistoryEntity searchHistoryEntity) {
    this.adapter = adapter;
    this.searchHistoryEntity = searchHistoryEntity;
  }

  @Override public void onClick(View v) {
    adapter.activity.historyAdapter.remove(searchHistoryEntity);
    adapter.notifyDataSetChanged();

    // Realm requires deleteFromRealm to run inside a write transaction; without the begin and
    // commit it throws.
    adapter.activity.realm.beginTransaction();
    searchHistoryEntity.deleteFromRealm();
    adapter.activity.realm.commitTransaction();
    // Hiding the list when the count reaches 0 keeps an empty history panel off the screen.
    if (adapter.activity.historyAdapter.getCount() == 0) {
      adapter.activity.mHistoryLv.setVisibility(View.GONE);
    }
  }
}
