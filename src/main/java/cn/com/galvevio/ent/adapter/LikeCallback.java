/*
 * On a successful like, marks the event as liked, adds one to its like count and redraws the
 * adapter. Only likes of type "stroke" are reported to EventReporter. Failures change nothing.
 */
package cn.com.galvevio.ent.adapter;

import android.text.TextUtils;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class LikeCallback extends JsonCallback<BaseJson> {
    LikeCallback(JoyLikeClickListener parent, boolean showError, String type) {
        super(showError);
        this.parent = parent;
        this.type = type;
    }
    @Override
    public void onResponse(BaseJson response) {
        parent.entity.setLiked();
        parent.entity.setLikeNumPlus();
        parent.adapter.notifyDataSetChanged();
        if (TextUtils.equals(type,"stroke")) {
            EventReporter.reportStroke();
        }
    }
    @Override
    public void onFailure(int status, String response) {
    }
    final String type;
    final JoyLikeClickListener parent;}
