/*
 * Handles the reply to a like request for one event. On success it marks the held entity liked,
 * adds one to its like count and asks the fragment's adapter to redraw.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class EventLikeCallback extends JsonCallback<BaseJson> {

    final EventFragment fragment;
    final JoyEntity entity;

    EventLikeCallback(EventFragment fragment, boolean showProgress, JoyEntity entity) {
        super(showProgress);
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onResponse(BaseJson result) {
        // The entity is the same object the adapter holds, so changing it in place and notifying
        // is enough to update the row; nothing is reloaded.
        entity.setLiked();
        entity.setLikeNumPlus();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorEvent, String message) {

    }
}
