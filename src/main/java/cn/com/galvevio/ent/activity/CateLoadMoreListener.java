package cn.com.galvevio.ent.activity;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class CateLoadMoreListener implements OnLoadMoreListener {
    final CateActivity activity;

    CateLoadMoreListener(CateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // pageNum advances before loadData, so the request asks for the next page.
        activity.pageNum++;
        activity.loadData();
    }
}
