/*
 * Receives the result of a comment report request; both the success and the failure handler are
 * empty, so the outcome is never shown to the user.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class CommentReportCallback extends JsonCallback<BaseJson> {
    final CommentReportItemListener parent;

    CommentReportCallback(CommentReportItemListener parent, boolean isAsyncCallback) {
        super(isAsyncCallback);
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson baseJson) {

    }

    @Override
    public void onFailure(int errCode, String msg) {

    }
}
