/*
 * On a successful unlike, clears the like flag, subtracts one from the like count and redraws the
 * adapter. Unlike LikeCallback, it reports nothing.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UnlikeCallback extends JsonCallback<BaseJson> {
    UnlikeCallback(JoyLikeClickListener parent, boolean showError) {
        super(showError);
        this.parent = parent;
    }
    @Override
    public void onResponse(BaseJson response) {
        parent.entity.setUnLike();
        parent.entity.setLikeNumLess();
        parent.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(int status, String response) {
    }
    final JoyLikeClickListener parent;}
