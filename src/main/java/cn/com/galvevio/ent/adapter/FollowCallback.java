/*
 * Handles a successful follow request: it marks the search entity as followed, redraws the whole
 * adapter so the button label changes, and reports the follow. On failure the entity is left
 * unchanged.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class FollowCallback extends JsonCallback<BaseJson> {
    FollowCallback(FollowClickListener parent, boolean showError) {
        super(showError);
        this.parent = parent;
    }
    @Override
    public void onResponse(BaseJson response) {
        parent.entity.setFollow();
        parent.adapter.notifyDataSetChanged();
        EventReporter.reportFollow();
    }
    @Override
    public void onFailure(int status, String response) {
    }
    final FollowClickListener parent;}
