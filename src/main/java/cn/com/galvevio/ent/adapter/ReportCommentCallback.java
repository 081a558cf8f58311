/*
 * Callback for a normal comment report request. Both result methods are empty, so neither outcome
 * is handled here. The boolean goes straight to JsonCallback.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class ReportCommentCallback extends JsonCallback<BaseJson> {
    final ReportCommentListener listener;

    ReportCommentCallback(ReportCommentListener reportcommentlistener, boolean b) {
        super(b);
        listener = reportcommentlistener;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
    }

    @Override
    public void onResponse(BaseJson response) {
    }
}
