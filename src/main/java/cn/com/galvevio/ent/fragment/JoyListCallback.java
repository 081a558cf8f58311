/*
 * Handles the reply for one page of a LikeFragment list. On success it ends the loading state,
 * tells the list view whether more pages exist, and then replaces or appends the rows. On failure
 * it shows the network error view, whose retry calls loadLikes.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class JoyListCallback extends JsonCallback {
    final LikeFragment fragment;

    JoyListCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson json) {
        // The raw JsonCallback delivers a BaseJson, so the reply must be an EventList or this cast
        // throws.
        handleEventList((EventList)json);
    }

    public void handleEventList(final EventList json) {
        fragment.finishLoading();
        List<JoyEntity> data = json.data;
        fragment.mListView.setHasLoadMore(data);
        // Page 1 replaces every row so that a reload drops stale entries, and an empty first page
        // shows the empty state instead. Later pages are appended even when they are empty.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(data)) {
                fragment.adapter.replaceAll(data);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(data);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.mProgressLayout.showNetError(new JoyRetryListener(this));
    }
}
