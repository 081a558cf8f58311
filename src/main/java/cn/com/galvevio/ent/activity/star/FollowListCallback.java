/*
 * Fills the followed-stars list from a response, replacing it for the first page and appending for
 * later pages. A failure becomes a network-error view with a retry listener. Both paths first
 * close the pull-to-refresh and load-more indicators so neither keeps spinning.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.FollowList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class FollowListCallback extends JsonCallback {
    final FollowStarActivity activity;

    FollowListCallback(FollowStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showFollowList((FollowList) json);
    }

    public void showFollowList(FollowList followList) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // The page data is also kept on the activity as followList, and the load-more flag is set
        // from it before the adapter changes.
        activity.followList = followList.data;
        activity.mListView.setHasLoadMore(activity.followList);
        if (activity.pageIndex == 1) {
            if (!ListUtils.isEmpty(activity.followList)) {
                activity.mProgressLayout.showContent();
                activity.adapter.replaceAll(activity.followList);
            } else {
                // An empty first page shows the none state instead of an empty list.
                activity.mProgressLayout.showNone();
            }
        } else {
            activity.mProgressLayout.showContent();
            activity.adapter.addAll(activity.followList);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // The retry listener is built around this callback.
        activity.mProgressLayout.showNetError(new FollowListRetryListener(this));
    }
}
