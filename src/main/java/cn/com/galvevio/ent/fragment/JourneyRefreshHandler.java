/*
 * Pull-to-refresh resets JourneyFragment to page 1 before reloading, so JourneyListCallback
 * replaces the list instead of appending.
 */
package cn.com.galvevio.ent.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class JourneyRefreshHandler extends PtrDefaultHandler {
    final JourneyFragment fragment;

    JourneyRefreshHandler(JourneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        fragment.loadJourneys();
    }
}
