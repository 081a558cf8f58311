/*
 * Handles the reply to a request that removes one row from a LikeFragment list. On success it
 * hides the progress indicator, removes the row at the event's position, and, if the adapter is
 * then empty, posts an ArticleEmptyTask. On failure it only hides the progress indicator and
 * leaves the rows unchanged.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.MsgEvent;
import cn.com.galvevio.ent.utils.ListUtils;

class ArticleRemoveCallback extends JsonCallback<BaseJson> {
    final LikeFragment fragment;
    final MsgEvent event;

    ArticleRemoveCallback(LikeFragment fragment, boolean showLoading, MsgEvent event) {
        super(showLoading);
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onResponse(BaseJson json) {
        fragment.hideProgress();
        fragment.adapter.removeAt(event.pos, true);
        // The check reads the adapter after the removal, so it is true only when the removed row
        // was the last one.
        if (ListUtils.isEmpty(fragment.adapter.getItems())) {
            // The empty view is set from a posted task, so it runs later through the handler's
            // queue rather than inside this callback.
            fragment.handler.post(new ArticleEmptyTask(this));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.hideProgress();
    }
}
