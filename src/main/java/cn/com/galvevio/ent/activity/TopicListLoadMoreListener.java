/*
 * Load-more requests the next page by incrementing page before calling loadData; TopicListCallback
 * steps page back if that request fails.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class TopicListLoadMoreListener implements OnLoadMoreListener {

    final TopicListActivity activity;

    TopicListLoadMoreListener(TopicListActivity activity){
        this.activity=activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.loadData();
    }
}
