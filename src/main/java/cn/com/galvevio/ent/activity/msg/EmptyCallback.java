/*
 * Receives a BaseJson reply for MainMsgActivity and does nothing with either outcome, so neither
 * success nor failure changes the screen.
 */
package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class EmptyCallback extends JsonCallback<BaseJson> {
    final MainMsgActivity activity;

    EmptyCallback(MainMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
    }

    @Override
    public void onFailure(int code, String errMsg) {
    }
}
