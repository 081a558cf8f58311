/*
 * Load-more hook for StarListActivity: it steps pageIndex forward and asks the activity for the
 * star list again.
 */
package cn.com.galvevio.ent.activity.star;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class StarListLoadMoreListener implements OnLoadMoreListener {
    final StarListActivity activity;

    StarListLoadMoreListener(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // Bumped before loading; StarListCallback.onFailure decrements it, so a retry asks for
        // the same page.
        activity.pageIndex++;
        // From page 1, the first load-more requests page 2.
        activity.loadStarList();
    }
}
