/*
 * Pull-to-refresh handler for FollowStarActivity's list; it keeps PtrDefaultHandler's default
 * check, which allows a pull only when the content is scrolled to its top.
 */
package cn.com.galvevio.ent.activity.star;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class FollowStarRefreshHandler extends PtrDefaultHandler {
    final FollowStarActivity activity;

    FollowStarRefreshHandler(FollowStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh starts again from page 1, so FollowListCallback replaces the list.
        activity.pageIndex = 1;
        activity.loadFollowList();
    }
}
