/*
 * Load-more handler that advances the shared page counter before loadData, so the activity fetches
 * the next page.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class MeiTuLoadMoreListener implements OnLoadMoreListener {
  final MeiTuActivity activity;

  MeiTuLoadMoreListener(MeiTuActivity activity) {
    this.activity = activity;
  }

  @Override public void loadMore() {
    activity.page++;
    activity.loadData();
  }
}
