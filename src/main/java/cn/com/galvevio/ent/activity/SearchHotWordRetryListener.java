/*
 * Retry for a failed hot-word search; it calls search() again with the keyword the activity still
 * holds.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class SearchHotWordRetryListener implements View.OnClickListener {
  final SearchHotWordCallback parent;

  SearchHotWordRetryListener(SearchHotWordCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.search();
  }
}
