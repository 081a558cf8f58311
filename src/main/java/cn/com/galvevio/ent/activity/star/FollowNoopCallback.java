/*
 * Request callback that ignores both the response and any failure; FollowStarItemClickListener
 * uses it for a request whose result the screen does not need.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class FollowNoopCallback extends JsonCallback<BaseJson> {
    final FollowStarItemClickListener owner;

    FollowNoopCallback(FollowStarItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseJson json) {

    }

    @Override
    public void onFailure(int code, String message) {

    }
}
