/*
 * Callback for a follow request started from a StarFollowClickListener; it reaches the adapter,
 * the adapter's activity and the star entity through that listener.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.ToastUtils;

/**
 * Handles the result of a follow request. Both outcomes dismiss the loading dialog.
 */
class StarFollowCallback extends JsonCallback<BaseJson> {
    final StarFollowClickListener owner;

    /**
     * showMsg goes unchanged to the JsonCallback constructor.
     */
    StarFollowCallback(StarFollowClickListener starFollowClickListener, boolean showMsg) {
        super(showMsg);
        this.owner = starFollowClickListener;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        this.owner.adapter.activity.hideProgress();
        // State changes only on success. The follow is reported after the list has been redrawn,
        // never on failure.
        this.owner.entity.setfollowed();
        this.owner.adapter.notifyDataSetChanged();
        EventReporter.reportFollow();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.owner.adapter.activity.hideProgress();
        // The entity keeps its state, and only a generic request-failed toast is shown.
        ToastUtils.showRequestFailedToast();
    }
}
