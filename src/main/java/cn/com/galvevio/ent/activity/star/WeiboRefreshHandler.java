/*
 * Pull-to-refresh for the feed screen: clears minId and sets hasMore, so WeiboCallback replaces
 * the list with the reloaded page.
 */
package cn.com.galvevio.ent.activity.star;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class WeiboRefreshHandler extends PtrDefaultHandler {

    final WeiBoActivity activity;

    WeiboRefreshHandler(WeiBoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.minId = "";
        activity.hasMore = true;
        activity.loadData();
    }
}
