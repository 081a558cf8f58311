/*
 * Requests the next feed page by raising page before loadStarPage; if that request fails,
 * WeiboListCallback lowers page again so a retry asks for the same page.
 */
package cn.com.galvevio.ent.activity.star;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

class StarPageLoadMoreListener implements OnLoadMoreListener {
    final StarPageActivity activity;

    StarPageLoadMoreListener(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.loadStarPage();
    }
}
