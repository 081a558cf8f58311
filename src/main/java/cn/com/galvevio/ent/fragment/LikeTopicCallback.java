/*
 * Handles one page of liked topics for LikeFragment, with TopicEntity rows from a TopicList. On
 * success it stops the indicators, sets load-more from the page, and fills the adapter according
 * to the fragment's page. On failure it shows a network error with a LikeTopicRetryListener built
 * from this callback.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.TopicList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class LikeTopicCallback extends JsonCallback {

    final LikeFragment fragment;

    LikeTopicCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson result) {
        handleTopics((TopicList) result);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.mProgressLayout.showNetError(new LikeTopicRetryListener(this));
    }

    public void handleTopics(TopicList result) {
        // Stops refresh and load-more and shows content before the rows are merged.
        fragment.finishLoading();
        List<TopicEntity> topics = result.data;
        fragment.mListView.setHasLoadMore(topics);
        // On page 1 an empty list shows the empty view and leaves the adapter untouched; on any
        // other page the rows are appended as they are.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(topics)) {
                fragment.adapter.replaceAll(topics);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(topics);
        }
    }
}
