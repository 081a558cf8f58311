/*
 * Handles one page of liked articles for LikeFragment; the reply is a LikeNews whose data holds
 * DataBean rows. On success it stops the indicators, sets load-more from the page, and replaces,
 * appends or shows the empty view according to the fragment's page. On failure it shows a network
 * error with a retry listener built from this callback.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class LikeNewsCallback extends JsonCallback {

    final LikeFragment fragment;

    LikeNewsCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson result) {
        handleNews((LikeNews) result);
    }

    @Override
    public void onFailure(int errorEvent, String message) {
        fragment.mProgressLayout.showNetError(new LikeNewsRetryListener(this));
    }

    public void handleNews(LikeNews result) {
        // finishLoading shows content, which the empty branch below can replace.
        fragment.finishLoading();
        List<LikeNews.DataBean> news = result.data;
        fragment.mListView.setHasLoadMore(news);
        // Example: page 1 with 10 rows replaces the adapter with those 10, while page 2 with 10
        // rows brings it to 20 if page 1 had 10.
        if (fragment.page == 1) {
            if (!ListUtils.isEmpty(news)) {
                fragment.adapter.replaceAll(news);
            } else {
                fragment.mProgressLayout.showNone();
            }
        } else {
            fragment.adapter.addAll(news);
        }
    }
}
