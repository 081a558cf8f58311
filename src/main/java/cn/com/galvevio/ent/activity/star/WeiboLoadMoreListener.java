/*
 * Load-more for the feed screen. It calls loadData with no state change, and because WeiboCallback
 * has already cleared hasMore, the result is appended.
 */
package cn.com.galvevio.ent.activity.star;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class WeiboLoadMoreListener implements OnLoadMoreListener {
    final WeiBoActivity activity;

    WeiboLoadMoreListener(WeiBoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadData();
    }
}
