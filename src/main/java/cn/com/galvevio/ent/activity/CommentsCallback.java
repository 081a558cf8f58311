/*
 * Receives the comment-list response for TopicDetailActivity and renders it. Success and failure
 * both first end the refresh and load-more spinners. A failure shows a network error with a reload
 * listener. On success, page 1 replaces the list, later pages append to it, and empty or null
 * first pages are handed to runnables posted on the activity's handler.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.utils.CommentUtils;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class CommentsCallback extends JsonCallback {
    final TopicDetailActivity activity;

    CommentsCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showComments((CommentList) json);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.mPtrLayout.refreshComplete();
        this.activity.mListView.onLoadMoreComplete();
        this.activity.mProgressLayout.showNetError(new CommentsReloadClickListener(this));
    }

    /**
     * The adapter gets the list returned by CommentUtils.attachReplies, not the raw data, and
     * load-more availability is set from that same list.
     */
    public void showComments(CommentList list) {
        this.activity.mPtrLayout.refreshComplete();
        this.activity.mListView.onLoadMoreComplete();
        this.activity.commentList = list.data;
        List<CommentEntity> realList = CommentUtils.attachReplies(this.activity.commentList);
        this.activity.mListView.setHasLoadMore(realList);
        if (this.activity.commentList != null) {
            // Page 1, set by pull-to-refresh, replaces the adapter contents; page 2 onward, set by
            // load-more, appends.
            if (this.activity.page == 1) {
                if (ListUtils.isEmpty(realList)) {
                    // An empty first page posts ShowCommentsRunnable, which switches the activity
                    // to its empty layout.
                    this.activity.handler.post(new ShowCommentsRunnable(this));
                } else {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                    this.activity.adapter.replaceAll(realList);
                }
            } else {
                this.activity.adapter.addAll(realList);
            }
            this.activity.updateCommentCount();
        } else if (this.activity.page == 1) {
            this.activity.handler.post(new DataLoadRunnable(this));
        }
    }
}
