/*
 * Handles the reply to a row-removal request on a LikeFragment list. On success it removes the row
 * at the event's position and, if the adapter is then empty, queues a ListEmptyTask on the
 * fragment's handler. Success and failure both hide the progress indicator first.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.utils.ListUtils;

class ListRemoveCallback extends JsonCallback<BaseJson> {
    final LikeFragment fragment;
    final MsgEvent event;

    ListRemoveCallback(LikeFragment fragment, boolean showLoading, MsgEvent event) {
        super(showLoading);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onResponse(BaseJson json) {
        fragment.hideProgress();
        fragment.adapter.removeAt(event.pos, true);
        // The adapter is read after the removal, so this is true only when the removed row was the
        // last one.
        if (ListUtils.isEmpty(fragment.adapter.getItems())) {
            fragment.handler.post(new ListEmptyTask(this));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // On failure the row stays in the list.
        fragment.hideProgress();
    }
}
