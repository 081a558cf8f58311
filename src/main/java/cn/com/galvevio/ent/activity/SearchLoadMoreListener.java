/*
 * Load-more handler for search results. It increments the shared page counter first, so the
 * activity's loadMore requests the next page.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class SearchLoadMoreListener implements OnLoadMoreListener {
  final SearchActivity activity;

  SearchLoadMoreListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void loadMore() {
    activity.page++;
    activity.loadMore();
  }
}
