/*
 * On scroll to the end, increments LikeFragment's page and calls loadLikes for the next page.
 */
package cn.com.galvevio.ent.fragment;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class LikeLoadMoreListener implements OnLoadMoreListener {

    final LikeFragment fragment;

    LikeLoadMoreListener(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.page++;
        fragment.loadLikes();
    }
}
