/*
 * Handles one page of the event list for EventFragment. Both outcomes stop the pull-to-refresh
 * header. On success it stores the page, picks the empty or content view and merges the rows
 * according to the fragment's page. On failure it shows a network error with a retry listener
 * built from this callback.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class EventListCallback extends JsonCallback {

    final EventFragment fragment;

    EventListCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson result) {
        handleList((EventList) result);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.mPtrFrame.refreshComplete();
        // The retry listener is given this callback, so a retry reaches the same fragment.
        fragment.mProgressLayout.showNetError(new ErrorRetryListener(this));
    }

    public void handleList(EventList result) {
        fragment.mPtrFrame.refreshComplete();
        // Overwrites the fragment's entities with this page alone, not the merged list.
        fragment.entities = result.data;
        // The empty view appears only when this page and the adapter are both empty. Example: page
        // 2 returns no rows while the adapter holds 20, so content stays shown, load-more is
        // updated from the empty list and addAll adds nothing.
        if (ListUtils.isEmpty(fragment.entities) && ListUtils.isEmpty(fragment.adapter.getItems())) {
            fragment.mProgressLayout.showNone();
        } else {
            fragment.mProgressLayout.showContent();
            fragment.mListView.setHasLoadMore(fragment.entities);
            // Page 1 replaces all rows; any later page is appended.
            if (fragment.page == 1) {
                fragment.adapter.replaceAll(fragment.entities);
            } else {
                fragment.adapter.addAll(fragment.entities);
            }
        }
    }
}
