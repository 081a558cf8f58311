/*
 * Shows pages of comments on the online-notify screen, replacing the list for page 1 and appending
 * for later pages. A failed first page is re-sent automatically before a manual retry is offered.
 * totalPages is used as the automatic-retry counter, and pageNum chooses between replacing and
 * appending.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CommentList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.UserPrefs;

import java.util.List;

class CommentCallback extends JsonCallback {
    final StarOnLineNotifyActivity activity;

    CommentCallback(StarOnLineNotifyActivity activity, boolean progressDialogEnable, boolean toastEnable, boolean cacheEnable) {
        super(progressDialogEnable, toastEnable, cacheEnable);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showComments((CommentList) json);
    }

    public void showComments(CommentList commentList) {
        // Any response clears the retry counter, so the next failure starts counting from zero
        // again.
        activity.totalPages = 0;
        activity.mProgressLayout.showContent();
        activity.mListView.onLoadMoreComplete();
        if (commentList != null && commentList.data != null) {
            List<CommentEntity> cmntlist = commentList.data.cmntlist;
            activity.mListView.setHasLoadMore(cmntlist);
            // The first page replaces the list, so earlier comments disappear; an empty first page
            // shows the empty state instead.
            if (activity.pageNum == 1) {
                if (!ListUtils.isEmpty(cmntlist)) {
                    activity.listAdapter.replaceAll(cmntlist);
                } else {
                    //无评论
                    activity.showEmptyComments();
                }
            } else {
                activity.listAdapter.addAll(cmntlist);
            }
        } else {
            // With no response data, load-more is switched off, and only the first page falls back
            // to the empty state.
            activity.mListView.setHasLoadMore(false);
            if (activity.pageNum == 1 && (commentList == null || commentList.data == null)) {
                activity.showEmptyComments();
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Trace for page 1: failures at counter 0 and 1 re-send the request and raise the counter
        // to 1 and 2. The third failure finds 2, resets it to 0 and falls through to the error UI,
        // so at most two automatic retries happen.
        if (activity.pageNum == 1 && activity.totalPages < 2) {
            activity.totalPages++;
            // The re-sent request reports to the activity's commentCallback field, which is not
            // necessarily this instance.
            activity.api.getStarComments(UserPrefs.getToken(), activity.feedId, activity.pageNum).enqueue(activity.commentCallback);
            return;
        }
        if (activity.totalPages >= 2) {
            activity.totalPages = 0;
        }
        activity.mListView.onLoadMoreComplete();
        if (activity.pageNum == 1) {
            activity.mProgressLayout.showNetError(new CommentRetryListener(this));
        } else {
            activity.mListView.showFailUI();
        }
    }


}
