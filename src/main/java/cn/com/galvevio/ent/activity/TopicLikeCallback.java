/*
 * When a like request succeeds, marks the topic as liked with is_like 1 and shows the liked icon
 * on the topic detail screen. A failed request changes nothing.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class TopicLikeCallback extends JsonCallback<BaseJson> {
    final TopicDetailActivity activity;

    TopicLikeCallback(TopicDetailActivity activity,boolean b){
        super(b);
        this.activity=activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.topic.is_like=1;
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }
}
