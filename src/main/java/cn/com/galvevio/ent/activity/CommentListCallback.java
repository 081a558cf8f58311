/*
 * Handles the reply to a comment-list request for CommentListActivity by writing straight into
 * that activity's package-visible fields. Every reply first stops the load-more indicator and
 * shows the content. A first page replaces the adapter's items and a later page is appended to
 * them. A failed request shows a network-error view whose retry calls loadData again. pageNum is
 * read only when the reply arrives, so it must still hold the page that was requested.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CommentAllList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.NewsCommentEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class CommentListCallback extends JsonCallback {
    final CommentListActivity activity;

    CommentListCallback(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        // JsonCallback is used raw here, so the cast assumes the request was made for a
        // CommentAllList reply.
        CommentAllList data = (CommentAllList) json;
        showComments(data);
    }

    public void showComments(CommentAllList data){
        this.activity.mListView.onLoadMoreComplete();
        this.activity.mProgressLayout.showContent();

        CommentAllList.DataBean allList = data.data;
        // A reply without a data block is treated the same as an empty first page.
        if (allList != null) {

            List<NewsCommentEntity> comments = allList.cmntList;

            this.activity.mListView.setHasLoadMore(comments);
            this.activity.mPtrLayout.refreshComplete();
            // Page 1 comes from a first load or a refresh, so the list is replaced, and an empty
            // first page means there are no comments at all.
            if (this.activity.pageNum == 1) {
                if (ListUtils.isEmpty(comments)) {
                    this.activity.mProgressLayout.showNone();
                } else {
                   this.activity.adapter.replaceAll(comments);

                }
            } else {
                // Later pages are added after what is already shown, so an empty later page leaves
                // the list as it was and shows no empty state.
                this.activity.adapter.addAll(comments);

            }


        } else {
            this.activity.mProgressLayout.showNone();
        }

    }



    @Override
    public void onFailure(int i, String msg) {
        this.activity.mListView.onLoadMoreComplete();
        this.activity.mPtrLayout.refreshComplete();
        this.activity.mProgressLayout.showNetError(new CommentRetryClickListener(this));
    }
}
