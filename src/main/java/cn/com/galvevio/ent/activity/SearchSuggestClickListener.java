/*
 * Tapping a suggestion makes its text the keyword and runs searchAndRecord; empty items are
 * ignored. The search box text is not changed here.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchSuggestClickListener implements AdapterView.OnItemClickListener {
  final SearchActivity activity;

  SearchSuggestClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    String data = (String) adapterView.getAdapter().getItem(i);
    if (!TextUtils.isEmpty(data)) {
      activity.keyword = data;
      activity.searchAndRecord();
    }
  }
}
