/*
 * On a successful unfollow, clears the search entity's follow flag and redraws the adapter.
 * Failures leave the row as it was.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UnfollowCallback extends JsonCallback<BaseJson> {
    UnfollowCallback(FollowClickListener parent, boolean showError) {
        super(showError);
        this.parent = parent;
    }
    @Override
    public void onResponse(BaseJson response) {
        parent.entity.setUnFollow();
        parent.adapter.notifyDataSetChanged();
    }
    @Override
    public void onFailure(int status, String response) {
    }
    final FollowClickListener parent;}
