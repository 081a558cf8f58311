/*
 * Shows or hides the drawer's follow red dot from the follow-message response requested when the
 * drawer opens. A follow value of exactly 1 shows the dot and any other value hides it. A null
 * response or data, or a failure, leaves the dot as it was.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.FollowRed;
import cn.com.galvevio.ent.model.entity.BaseJson;

class FollowRedCallback extends JsonCallback    {

    final MainDrawerListener parent;

    FollowRedCallback(MainDrawerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleFollowRed((FollowRed) response);
    }

    public void handleFollowRed(FollowRed response) {
        if (response == null || response.data == null) {
            return;
        }

        int state = response.data.follow;
        if (state == 1) {
            parent.activity.mFollowRedDot.setVisibility(View.VISIBLE);
        } else {
            parent.activity.mFollowRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
