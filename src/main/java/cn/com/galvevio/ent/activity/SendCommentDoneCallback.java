/*
 * Result callback for sending a comment. Success calls onCommentSuccess and then reports a comment
 * event through EventReporter. Any failure, whatever its code or message, calls onCommentFailed.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class SendCommentDoneCallback extends JsonCallback<BaseJson> {
    final SendCommentActivity activity;

    SendCommentDoneCallback(SendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        this.activity.onCommentSuccess();
        EventReporter.reportComment();
    }

    @Override
    public void onFailure(int errCode, String msg) {
        this.activity.onCommentFailed();
    }
}
