/*
 * Handles the journey list reply for JourneyFragment. It stores the page's entities on the
 * fragment and ends the pull-to-refresh. Page 1 replaces the adapter contents and later pages
 * append to them. On failure it shows a network error whose retry reloads the current page.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class JourneyListCallback extends JsonCallback {

    final JourneyFragment fragment;

    JourneyListCallback(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson json) {
        // The cast assumes the request was made for an EventList response.
        EventList response = (EventList) json;
        showList(response);
    }

    public void showList(EventList response) {
        fragment.entities = response.data;
        fragment.mPtrFrame.refreshComplete();
        if (!ListUtils.isEmpty(fragment.entities)) {
            fragment.mProgressLayout.showContent();
            // The load-more state is updated from the page just received, so an empty or short
            // page can end further loading.
            fragment.mListView.setHasLoadMore(fragment.entities);

            if (fragment.page == 1) {
                fragment.adapter.replaceAll(fragment.entities);
            } else {
                fragment.adapter.addAll(fragment.entities);
            }
        } else if (fragment.page == 1) {
            // An empty first page shows the empty state.
            fragment.mProgressLayout.showNone();
        } else {
            // An empty later page keeps the rows already shown and only updates the load-more
            // state.
            fragment.mListView.setHasLoadMore(fragment.entities);
        }
    }

    @Override
    public void onFailure(int code, String reason) {
        fragment.mPtrFrame.refreshComplete();
        fragment.mProgressLayout.showNetError(new RetryClickListener(this));
    }
}
