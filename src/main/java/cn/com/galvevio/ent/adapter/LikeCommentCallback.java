/*
 * Receives the result of a comment like request. On success it writes the row's new count and
 * reports a praise event; failures are ignored.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class LikeCommentCallback extends JsonCallback<BaseJson> {
    final LikeCommentClickListener listener;

    LikeCommentCallback(LikeCommentClickListener likecommentclicklistener) {
        super();
        listener = likecommentclicklistener;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
    }

    @Override
    public void onResponse(BaseJson response) {
        // The count is derived from the bound item rather than from the text. With agree at 7 the
        // label becomes "8", while item.agree itself stays 7.
        int count = listener.item.agree + 1;
        listener.holder.setText(R.id.dianzan_tv, count + "");
        EventReporter.reportPraise();
    }
}
