/*
 * Asks the comment list for the next page: it increments pageNum before loadData, so
 * CommentListCallback appends the reply instead of replacing the list.
 */
package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {

    final CommentListActivity activity;

    CommentLoadMoreListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        this.activity.pageNum++;
        this.activity.loadData();

    }
}
