/*
 * Counterpart of LikeCallback for unlike requests. On success it hides the progress, marks the
 * entity unliked, lowers its count and redraws the list, but unlike LikeCallback it reports no
 * event. On failure it only hides the progress.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;

class UnlikeCallback extends JsonCallback<BaseJson> {

    final LikeClickListener parent;
    final JoyEntity tag;

    UnlikeCallback(LikeClickListener parent, boolean isToast, JoyEntity tag) {
        super(isToast);
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        parent.fragment.hideProgress();
        tag.setUnLike();
        tag.setLikeNumLess();
        parent.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String reason) {
        parent.fragment.hideProgress();
    }
}
