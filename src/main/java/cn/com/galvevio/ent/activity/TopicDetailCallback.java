/*
 * Handles the topic-detail response for TopicDetailActivity. A failure shows a network error whose
 * retry listener reloads. A success shows the content, stores the topic, hands its comment_id to
 * the adapter and refreshes the topic views. Only after that does it request comments.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.TopicInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;

class TopicDetailCallback extends JsonCallback {
    final TopicDetailActivity activity;

    TopicDetailCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showTopic((TopicInfo) json);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.mProgressLayout.showNetError(new TopicRetryClickListener(this));
    }

    public void showTopic(TopicInfo topic) {
        this.activity.mProgressLayout.showContent();
        if (topic != null) {
            this.activity.topic = topic.data;
            if (this.activity.topic != null) {
                this.activity.adapter.setTopic(this.activity.topic.comment_id);
                this.activity.updateTopicViews();
                // Comments are requested only once the topic is stored, so a null response or null
                // data stops here with no comment request.
                this.activity.loadComments();
            }
        }
    }
}
