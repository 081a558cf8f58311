package cn.com.galvevio.ent.activity.msg;

import cn.com.galvevio.ent.api.ApiCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class EmptyCallback extends ApiCallback<BaseJson> {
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
