/*
 * Applies a journey event list response to JourneyFragment. onResponse casts the parsed BaseJson
 * to EventList and passes it to handleEventList. That method ends the pull-to-refresh, then either
 * shows the none state or fills the adapter, depending on the fragment's page. onFailure also ends
 * the refresh and shows a network error whose retry, via JourneyRetryListener2, calls loadJourneys
 * again.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.EventList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

class JourneyListCallback2 extends JsonCallback {
    final JourneyFragment fragment;

    JourneyListCallback2(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        handleEventList((EventList) baseJson);
    }

    /**
     * entities holds only the page just received, not the whole list. Page 1 replaces the
     * adapter's rows and later pages append.
     */
    public void handleEventList(EventList model) {
        this.fragment.entities = model.data;
        this.fragment.mPtrFrame.refreshComplete();
        // An empty page, first or later, shows the none state and skips setHasLoadMore and the
        // adapter.
        if (ListUtils.isEmpty(this.fragment.entities)) {
            this.fragment.mProgressLayout.showNone();
            return;
        }
        this.fragment.mProgressLayout.showContent();
        this.fragment.mListView.setHasLoadMore(this.fragment.entities);
        if (this.fragment.page == 1) {
            this.fragment.adapter.replaceAll(this.fragment.entities);
        } else {
            this.fragment.adapter.addAll(this.fragment.entities);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        this.fragment.mPtrFrame.refreshComplete();
        this.fragment.mProgressLayout.showNetError(new JourneyRetryListener2(this));
    }
}
