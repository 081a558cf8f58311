/*
 * Callback for an unfollow request started from a StarFollowClickListener, reaching the adapter,
 * its activity and the star entity through that listener; unlike StarFollowCallback it calls no
 * EventReporter method on success.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

/**
 * Handles the result of an unfollow request. Both outcomes dismiss the adapter's loading dialog,
 * so it never stays on screen.
 */
class StarUnfollowCallback extends JsonCallback<BaseJson> {
    final StarFollowClickListener owner;

    /**
     * showMsg is handed to JsonCallback unchanged.
     */
    StarUnfollowCallback(StarFollowClickListener starFollowClickListener, boolean showMsg) {
        super(showMsg);
        this.owner = starFollowClickListener;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        this.owner.adapter.activity.hideProgress();
        // The entity is marked unfollowed only after the server confirms. The list is then redrawn
        // so the row shows the new state.
        this.owner.entity.setunfollowed();
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.owner.adapter.activity.hideProgress();
        // The entity stays as it was on failure, and a generic request-failed toast is shown.
        ToastUtils.showRequestFailedToast();
    }
}
