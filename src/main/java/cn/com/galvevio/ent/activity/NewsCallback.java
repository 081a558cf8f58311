/*
 * Passes the main news response to MainActivity.showNews with true, which marks fresh network
 * data. If page 1 fails, cached news is shown with false plus a no-network toast. Without a cache,
 * refresh and load-more end and a retry error view appears. Failures on later pages show the
 * list's fail footer.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.News;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.NewsCacheUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

class NewsCallback extends JsonCallback    {

    final MainActivity activity;

    NewsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        showNews((News) response);
    }

    public void showNews(News news) {
        activity.showNews(news, true);
    }


    @Override
    public void onFailure(int code, String msg) {
        if (activity.pageNum == 1) {
            // Fall back to the cached first page when offline
            News cachedNews = NewsCacheUtils.loadNews(activity);
            if (cachedNews != null) {
                activity.showNews(cachedNews, false);
                ToastUtils.showToast(R.string.no_net_toast_tip);
                return;
            }

            // Both indicators are stopped so neither keeps spinning behind the error view.
            activity.mPtrFrame.refreshComplete();
            activity.mListView.onLoadMoreComplete();
            activity.mProgressLayout.showNetError(new NewsRetryListener(this));
        } else {
            activity.mListView.showFailUI();
        }
    }
}
