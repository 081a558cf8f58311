/*
 * Pull-to-refresh for the star page: clears lastId, sets canLoadMore so the next feed response
 * replaces the list, resets page to 1 and reloads all data.
 */
package cn.com.galvevio.ent.activity.star;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class StarPageRefreshHandler extends PtrDefaultHandler {
    final StarPageActivity activity;

    StarPageRefreshHandler(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.lastId = "";
        activity.canLoadMore = true;
        activity.page = 1;
        activity.loadData();
    }
}
