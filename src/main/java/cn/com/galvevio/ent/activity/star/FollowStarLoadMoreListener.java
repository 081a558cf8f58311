/*
 * Load-more hook for FollowStarActivity that advances pageIndex and reloads, while
 * FollowStarRefreshHandler resets pageIndex to 1 for a pull-to-refresh.
 */
package cn.com.galvevio.ent.activity.star;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class FollowStarLoadMoreListener implements OnLoadMoreListener {
    final FollowStarActivity activity;

    FollowStarLoadMoreListener(FollowStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // Bumped before loading; FollowListCallback appends the next page.
        activity.pageIndex++;
        // With pageIndex 2 before the call, this request is for page 3.
        activity.loadFollowList();
    }
}
