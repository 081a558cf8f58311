/*
 * Retry for a failed first search; it runs searchAndRecord again with the keyword the activity
 * still holds.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class SearchResultRetryListener implements View.OnClickListener {
  final SearchResultCallback parent;

  SearchResultRetryListener(SearchResultCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.searchAndRecord();
  }
}
