/*
 * Connects the topic list's pull-to-refresh gesture to a reload.
 */
package cn.com.galvevio.ent.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class TopicListRefreshHandler extends PtrDefaultHandler {

    final TopicListActivity activity;

    TopicListRefreshHandler(TopicListActivity activity){
        this.activity=activity;
    }

    /**
     * Pull-to-refresh starts again from page 1.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // With page at 1, TopicListCallback replaces the adapter's items instead of appending to
        // them, and an empty result shows the empty state.
        activity.page = 1;
        activity.loadData();
    }
}
