/*
 * Pull-to-refresh handler for StarInfoActivity; it keeps PtrDefaultHandler's default pull check
 * and hands each refresh start to the activity's loadData.
 */
package cn.com.galvevio.ent.activity.star;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class StarInfoRefreshHandler extends PtrDefaultHandler {
    final StarInfoActivity activity;

    StarInfoRefreshHandler(StarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The profile is a single request, so a refresh simply loads it again.
        activity.loadData();
    }
}
