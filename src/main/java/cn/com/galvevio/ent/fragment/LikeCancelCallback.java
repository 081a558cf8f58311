/*
 * Handles the reply to removing a liked item of type 0 (LikeFragment uses it only there). Success
 * asks the fragment to drop the row at the event's position; failure only hides the progress shown
 * before the request.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MsgEvent;

class LikeCancelCallback extends JsonCallback<BaseJson> {

    final LikeFragment fragment;
    final MsgEvent event;

    LikeCancelCallback(LikeFragment fragment, boolean showProgress, MsgEvent event) {
        super(showProgress);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onResponse(BaseJson json) {
        // removeItem hides the progress itself; event.pos is used as the adapter index to remove.
        fragment.removeItem(event.pos);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.hideProgress();
    }
}
