package cn.com.galvevio.ent.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh starts again from page 1, so the callback replaces the rows.
 */
class EventRefreshHandler extends PtrDefaultHandler {
    final EventFragment fragment;

    EventRefreshHandler(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.page = 1;
        fragment.loadEvents();
    }

}
