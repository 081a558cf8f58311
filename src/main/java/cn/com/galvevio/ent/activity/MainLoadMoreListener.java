/*
 * Load-more handler for the main list. It increments pageNum before loadData so the next page is
 * fetched; for example, page 1 becomes 2.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class MainLoadMoreListener implements OnLoadMoreListener    {

    final MainActivity activity;

    MainLoadMoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.pageNum++;
        activity.loadData();
    }
}
