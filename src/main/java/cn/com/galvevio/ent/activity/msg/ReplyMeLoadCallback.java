/*
 * Takes a page of comments for the reply-me screen and pushes it into the activity's views.
 * Success and failure both end the pull-to-refresh and load-more states. On page 1 the list is
 * replaced or the empty state is shown, and later pages are appended. A failure shows a
 * network-error view whose retry action holds this callback.
 */
package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.utils.CommentUtils;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class ReplyMeLoadCallback extends JsonCallback<CommentList> {
    final ReplyMeActivity activity;

    ReplyMeLoadCallback(ReplyMeActivity replymeactivity) {
        activity = replymeactivity;
    }

    @Override
    public void onResponse(CommentList commentlist)
    {
        updateComments(commentlist);
    }

    public void updateComments(CommentList commentlist)
    {
        List<CommentEntity> comments = CommentUtils.attachRepliesAndNews(commentlist);
        // Both loading indicators are stopped before the adapter changes, whichever of refresh or
        // load-more started the request.
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        activity.mListView.setHasLoadMore(comments);
        if(activity.page == 1)
        {
            // An empty first page switches to the "none" state without touching the adapter's
            // current rows.
            if(!ListUtils.isEmpty(comments))
            {
                activity.mProgressLayout.showContent();
                activity.adapter.replaceAll(comments);
            } else
            {
                activity.mProgressLayout.showNone();
            }
        } else
        {
            activity.adapter.addAll(comments);
        }
    }

    @Override
    public void onFailure(int i, String s)
    {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        activity.mProgressLayout.showNetError(new ReplyMeRetryAction(this));
    }
}
