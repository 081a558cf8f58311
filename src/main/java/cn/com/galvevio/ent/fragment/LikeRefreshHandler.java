/*
 * Pull-to-refresh resets LikeFragment's page to 1 before calling loadLikes, so loading starts
 * again from the first page.
 */
package cn.com.galvevio.ent.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class LikeRefreshHandler extends PtrDefaultHandler {
    final LikeFragment fragment;

    LikeRefreshHandler(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        fragment.loadLikes();
    }
}
