/*
 * Shows the drawer's message red dot when any of the message, praise or reply counts is positive,
 * so counts of 0, 0 and 3 show it and 0, 0 and 0 hide it. A null response or data leaves the dot
 * as it was, while a request failure hides it.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.RedDot;
import cn.com.galvevio.ent.model.entity.BaseJson;

class RedDotCallback extends JsonCallback    {

    final MainDrawerListener parent;

    RedDotCallback(MainDrawerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleRedDot((RedDot) response);
    }

    public void handleRedDot(RedDot response) {
        if (response == null || response.data == null) {
            return;
        }

        int value1 = response.data.message;
        int value2 = response.data.praise;
        int value3 = response.data.reply;
        if (value1 > 0 || value2 > 0 || value3 > 0) {
            parent.activity.mRedDot.setVisibility(View.VISIBLE);
        } else {
            parent.activity.mRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.mRedDot.setVisibility(View.GONE);
    }
}
