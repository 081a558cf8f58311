/*
 * Retry handler for the news error view: it shows the loading state, then calls loadData again
 * with pageNum unchanged.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class NewsRetryListener implements View.OnClickListener    {

    final NewsCallback parent;

    NewsRetryListener(NewsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.mProgressLayout.showLoading();
        parent.activity.loadData();
    }
}
