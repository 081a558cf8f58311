package cn.com.galvevio.ent.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull to refresh calls loadData directly and does not change pageIndex.
 */
class EventRefreshHandler extends PtrDefaultHandler {
    final EventFragment fragment;

    EventRefreshHandler(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.loadData();
    }

}
