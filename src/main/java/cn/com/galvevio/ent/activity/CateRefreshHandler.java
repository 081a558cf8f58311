package cn.com.galvevio.ent.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class CateRefreshHandler extends PtrDefaultHandler {
    final CateActivity activity;

    CateRefreshHandler(CateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh resets pageNum to 1 before loading, so the request starts again from the
        // first page.
        activity.pageNum = 1;
        activity.loadData();
    }
}
