package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.TopicList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class TopicListCallback extends JsonCallback {

    final TopicListActivity activity;

    TopicListCallback(TopicListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        bindTopicList((TopicList) response);
    }

    /**
     * Both indicators stop first, so they finish even on an empty page. A null or empty first
     * page shows the empty state; a later one only ends load-more. The adapter stays unchanged.
     */
    public void bindTopicList(TopicList data) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        if (data == null || ListUtils.isEmpty(data.data)) {
            if (activity.page == 1) activity.mProgressLayout.showNone();
            else activity.mListView.setHasLoadMore(false);
            return;
        }
        activity.topics = data.data;
        activity.mProgressLayout.showContent();
        activity.mListView.setHasLoadMore(activity.topics);
        // first page replaces the list, later pages append
        if (activity.page == 1) {
            activity.adapter.replaceAll(activity.topics);
        } else {
            activity.adapter.addAll(activity.topics);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // Retry reloads the same page number.
        if (activity.page == 1) activity.mProgressLayout.showNetError(new TopicListRetryListener(this));
        else activity.page--;
    }
}
