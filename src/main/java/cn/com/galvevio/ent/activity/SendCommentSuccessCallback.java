/*
 * Result callback for sending a reply. Success calls onCommentSuccess and then reports a reply
 * event through EventReporter. Any failure calls onCommentFailed, whatever its code or message.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class SendCommentSuccessCallback extends JsonCallback<BaseJson> {
    final SendCommentActivity activity;

    SendCommentSuccessCallback(SendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        this.activity.onCommentSuccess();
        EventReporter.reportReply();
    }

    @Override
    public void onFailure(int errCode, String msg) {
        this.activity.onCommentFailed();
    }
}
