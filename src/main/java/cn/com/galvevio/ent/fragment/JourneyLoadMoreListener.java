/*
 * On scroll to the end, increments JourneyFragment's page and reloads, so JourneyListCallback
 * appends because the page is now above 1.
 */
package cn.com.galvevio.ent.fragment;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class JourneyLoadMoreListener implements OnLoadMoreListener {

    final JourneyFragment fragment;

    JourneyLoadMoreListener(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.page++;
        fragment.loadJourneys();
    }
}
