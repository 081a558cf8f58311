/*
 * On load-more, moves TopicDetailActivity.page forward by one and requests comments; because page
 * is then above 1, CommentsCallback appends the results.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class TopicDetailLoadMoreListener implements OnLoadMoreListener {
    final TopicDetailActivity activity;

    TopicDetailLoadMoreListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        this.activity.page++;
        this.activity.loadComments();
    }
}
