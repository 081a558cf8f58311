/*
 * Shows or hides MainMsgActivity's three red dots using the counts in the red-dot response: system
 * messages drive mRedHot1, replies drive mRedHot2 and praises drive mRedHot3. A failure leaves the
 * dots as they were.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.RedDot;
import cn.com.galvevio.ent.model.entity.BaseJson;

class RedDotCallback extends JsonCallback {

    final MainMsgActivity activity;

    RedDotCallback(MainMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The raw callback hands over BaseJson, so this cast relies on the request having been
        // made for a RedDot.
        RedDot dot = (RedDot) response;
        updateRedDots(dot);
    }

    public void updateRedDots(RedDot dot) {
        RedDot.DataBean reddotBean = dot.data;
        int system = reddotBean.message;
        int praise = reddotBean.praise;
        int reply = reddotBean.reply;
        // Only a positive count shows a dot; zero or a negative count hides it. For example,
        // message 0, reply 2 and praise 0 shows only the second dot.
        if (system > 0) {
            activity.mRedHot1.setVisibility(View.VISIBLE);
        } else {
            activity.mRedHot1.setVisibility(View.GONE);
        }
        if (reply > 0) {
            activity.mRedHot2.setVisibility(View.VISIBLE);
        } else {
            activity.mRedHot2.setVisibility(View.GONE);
        }
        if (praise > 0) {
            activity.mRedHot3.setVisibility(View.VISIBLE);
        } else {
            activity.mRedHot3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {

    }
}
