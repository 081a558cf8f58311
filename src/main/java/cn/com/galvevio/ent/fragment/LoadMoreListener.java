package cn.com.galvevio.ent.fragment;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final EventFragment fragment;

    LoadMoreListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // page moves forward before the request, so a retry after a failure asks for this
        // same page.
        fragment.page++;
        fragment.loadEvents();
    }
}
