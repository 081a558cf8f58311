/*
 * Finishes a removal request from LikeFragment. On success it removes the row at the event's
 * position through removeItem, and on failure it hides the progress indicator. The position comes
 * from the event captured when the request was built.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MsgEvent;

class RemoveItemCallback extends JsonCallback<BaseJson> {
    final LikeFragment fragment;
    final MsgEvent event;
    RemoveItemCallback(LikeFragment fragment, boolean isToast, MsgEvent event) {
        super(isToast);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        fragment.removeItem(event.pos);
    }

    @Override
    public void onFailure(int code, String reason) {
        fragment.hideProgress();
    }
}
