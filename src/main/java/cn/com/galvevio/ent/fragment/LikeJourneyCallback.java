/*
 * Handles one page of liked journeys for LikeFragment, using the same steps as the other like
 * callbacks. On success it stops the indicators, sets load-more, then replaces, appends or shows
 * the empty view according to the fragment's page. On failure it shows a network error with a
 * LikeJourneyRetryListener built from this callback.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class LikeJourneyCallback extends JsonCallback {

    final LikeFragment fragment;

    LikeJourneyCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson result) {
        // The reply is cast to EventList; a reply of another type would throw here.
        handleJourneys((EventList) result);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.mProgressLayout.showNetError(new LikeJourneyRetryListener(this));
    }

    public void handleJourneys(EventList eventList) {
        // Shows content first; an empty first page switches to the empty view below.
        fragment.finishLoading();
        List<JoyEntity> journeys = eventList.data;
        // Load-more is set from this page's list alone.
        fragment.mListView.setHasLoadMore(journeys);
        // Page 1 with rows replaces the adapter, and page 1 without rows only shows the empty
        // view. Any later page is appended, even when it is empty.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(journeys)) {
                fragment.adapter.replaceAll(journeys);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(journeys);
        }
    }
}
