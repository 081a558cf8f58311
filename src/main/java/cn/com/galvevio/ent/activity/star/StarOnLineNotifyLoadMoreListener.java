/*
 * Load-more hook for the online-notify list. It raises the activity's pageNum by one and then
 * calls refreshComments, so refreshComments sees the advanced page number.
 */
package cn.com.galvevio.ent.activity.star;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class StarOnLineNotifyLoadMoreListener implements OnLoadMoreListener {

    final StarOnLineNotifyActivity activity;

    StarOnLineNotifyLoadMoreListener(StarOnLineNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.pageNum++;
        activity.refreshComments();
    }
}
