/*
 * Callback for a news comment report request. Both its result methods are empty, so success and
 * failure show nothing here. The flag is handed straight to JsonCallback.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class ReportCallback extends JsonCallback<BaseJson> {
    final ReportReasonListener listener;

    ReportCallback(ReportReasonListener reportlistener, boolean b) {
        super(b);
        listener = reportlistener;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
    }

    @Override
    public void onResponse(BaseJson response) {
    }
}
