/*
 * Handles the reply for one page of topics in a LikeFragment list. On success it ends the loading
 * state, passes the page to the list view's load-more check, and then replaces or appends the
 * rows. On failure it shows the network error view with a TopicRetryListener.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.TopicList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class TopicListCallback extends JsonCallback {
    final LikeFragment fragment;

    TopicListCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson json) {
        // The reply must be a TopicList, because the raw JsonCallback hands over a BaseJson and
        // this cast would throw otherwise.
        handleTopicList((TopicList)json);
    }

    public void handleTopicList(final TopicList json) {
        fragment.finishLoading();
        List<TopicEntity> data = json.data;
        fragment.mListView.setHasLoadMore(data);
        // On page 1 a non-empty result replaces every row and an empty one shows the empty state.
        // Any later page is appended as it is.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(data)) {
                fragment.adapter.replaceAll(data);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(data);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A failure on any page, including later ones, switches the layout to the error view.
        fragment.mProgressLayout.showNetError(new TopicRetryListener(this));
    }
}
