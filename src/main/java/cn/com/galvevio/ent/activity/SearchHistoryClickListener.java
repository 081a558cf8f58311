/*
 * Handles a tap on a history row. It puts the row's keyword into the search box with the cursor at
 * the end, makes it the activity keyword, and runs callPerformSearch with the flag false.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.SearchHistoryEntity;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity activity;

  SearchHistoryClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    SearchHistoryEntity entity = (SearchHistoryEntity) adapterView.getAdapter().getItem(i);
    if (!TextUtils.isEmpty(entity.realmGet$keyWord())) {
      activity.mSearchEt.setText(entity.realmGet$keyWord());
      // A selection at the text's length puts the cursor after the last character; for example,
      // "abc" gives position 3.
      activity.mSearchEt.setSelection(entity.realmGet$keyWord().length());
      activity.keyword = entity.realmGet$keyWord();
      SearchActivity.callPerformSearch(activity, false);
    }
  }
}
