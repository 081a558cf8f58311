/*
 * When an unlike request succeeds, shows the unliked icon and sets the topic's is_like to 0. A
 * failed request leaves both the icon and the flag as they were.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class TopicUnlikeCallback extends JsonCallback<BaseJson> {
    final TopicDetailActivity activity;

    TopicUnlikeCallback(TopicDetailActivity activity,boolean b){
        super(b);
        this.activity=activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
        activity.topic.is_like=0;
    }

    @Override
    public void onFailure(int statusCode, String result) {

    }
}
