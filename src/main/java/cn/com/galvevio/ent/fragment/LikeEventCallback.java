/*
 * Handles one page of liked events for LikeFragment. On success it stops all loading indicators,
 * sets load-more from the page, then fills the adapter: page 1 replaces the rows or shows the
 * empty view, later pages append. On failure it shows a network error with a retry listener built
 * from this callback.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class LikeEventCallback extends JsonCallback {

    final LikeFragment fragment;

    LikeEventCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson result) {
        handleEvents((EventList) result);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.mProgressLayout.showNetError(new LikeEventRetryListener(this));
    }

    public void handleEvents(EventList result) {
        // finishLoading shows the content view first; the empty branch below replaces it with
        // showNone.
        fragment.finishLoading();
        List<JoyEntity> events = result.data;
        // Load-more is decided from this page's list before it is merged.
        fragment.mListView.setHasLoadMore(events);
        // Example: page 1 with no rows shows the empty view and leaves the adapter's rows as they
        // were; page 3 with no rows appends nothing.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(events)) {
                fragment.adapter.replaceAll(events);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(events);
        }
    }
}
