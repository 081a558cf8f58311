/*
 * Pull-to-refresh handler whose pull condition comes from PtrDefaultHandler; it resets page to 1
 * and calls loadData instead of loadComments.
 */
package cn.com.galvevio.ent.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class TopicDetailRefreshHandler extends PtrDefaultHandler {
    final TopicDetailActivity activity;

    TopicDetailRefreshHandler(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.page = 1;
        this.activity.loadData();
    }
}
