/*
 * Applies a liked-news response to LikeFragment. onResponse casts to LikeNews, and handleLikeNews
 * ends loading, updates the load-more state and fills the adapter. onFailure shows a network error
 * whose retry goes through LikeRetryListener to loadLikes.
 */
package cn.com.galvevio.ent.fragment;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class LikeListCallback extends JsonCallback {
    final LikeFragment fragment;

    LikeListCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        handleLikeNews((LikeNews) baseJson);
    }

    public void handleLikeNews(LikeNews likeNews) {
        this.fragment.finishLoading();
        List<LikeNews.DataBean> likeItemList = likeNews.data;
        this.fragment.mListView.setHasLoadMore(likeItemList);
        // An empty first page shows the none state, but an empty later page is still passed to
        // addAll.
        if (this.fragment.page != 1) {
            this.fragment.adapter.addAll(likeItemList);
        } else if (ListUtils.isEmpty(likeItemList)) {
            this.fragment.mProgressLayout.showNone();
        } else {
            this.fragment.adapter.replaceAll(likeItemList);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        this.fragment.mProgressLayout.showNetError(new LikeRetryListener(this));
    }
}
