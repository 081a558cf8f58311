/*
 * Receives the result of the flush request sent when an entry in MainMsgActivity is tapped, and
 * ignores it whether the request succeeds or fails.
 */
package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class MsgActionCallback extends JsonCallback<BaseJson> {

    final MainMsgActivity activity;

    MsgActionCallback(MainMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing on screen changes here; the red dots change only after the next onStart request.
     */
    @Override
    public void onResponse(BaseJson response) {

    }

    @Override
    public void onFailure(int statusCode, String message) {

    }
}
