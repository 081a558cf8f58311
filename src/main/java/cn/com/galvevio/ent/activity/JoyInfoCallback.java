/*
 * Handles the event details response: a JoyInfo reply shows the content and binds it, a null reply
 * shows the empty state, and a failure shows a network error whose retry reloads.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;

class JoyInfoCallback extends JsonCallback {
    final EventDetailsActivity activity;

    JoyInfoCallback(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson entity) {
        // The cast assumes the request was made for a JoyInfo body.
        showJoyInfo((JoyInfo) entity);
    }

    public void showJoyInfo(JoyInfo joyInfo){
        if (joyInfo != null){
            activity.mProgressLayout.showContent();
            activity.bindInfo(joyInfo);
        } else {
            activity.mProgressLayout.showNone();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
        activity.mProgressLayout.showNetError(new JoyInfoRetryListener(this));
    }
}
