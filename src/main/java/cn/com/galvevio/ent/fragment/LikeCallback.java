/*
 * Finishes a like request sent by LikeClickListener. On success it hides the progress, marks the
 * entity liked, adds one to its count, redraws the list and reports the event. On failure it only
 * hides the progress and leaves the entity unchanged.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.EventReporter;

class LikeCallback extends JsonCallback<BaseJson> {

    final LikeClickListener parent;
    final JoyEntity tag;

    LikeCallback(LikeClickListener parent, boolean isToast, JoyEntity tag) {
        super(isToast);
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        parent.fragment.hideProgress();
        tag.setLiked();
        tag.setLikeNumPlus();
        // The entity was changed in place, and the row was bound from this same object, so
        // redrawing shows the new like state and count.
        parent.fragment.adapter.notifyDataSetChanged();
        EventReporter.reportStroke();
    }

    @Override
    public void onFailure(int code, String reason) {
        parent.fragment.hideProgress();
    }
}
