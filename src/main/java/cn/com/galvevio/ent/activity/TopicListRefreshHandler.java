package cn.com.galvevio.ent.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class TopicListRefreshHandler extends PtrDefaultHandler {

    final TopicListActivity activity;

    TopicListRefreshHandler(TopicListActivity activity){
        this.activity=activity;
    }

    /**
     * Pull-to-refresh calls loadData with whatever page number is current.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadData();
    }
}
