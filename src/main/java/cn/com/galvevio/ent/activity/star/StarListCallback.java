/*
 * Applies paged star-list responses to StarListActivity and uses pageIndex to tell a first load
 * (page 1 or below) from a load-more. A first page replaces the items and posts the guide runnable
 * after 500 ms. Later pages are appended. Failures show a full-screen retry on the first page, or
 * else the list's footer failure UI.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.StarList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class StarListCallback extends JsonCallback {

    final StarListActivity activity;

    StarListCallback(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleStarList((StarList) response);
    }

    public void handleStarList(StarList starList) {
        activity.hideProgress();
        activity.mListView.onLoadMoreComplete();
        List<StarEntity> dataList = starList.data;
        // The empty state needs both the new page and the current items to be empty. Otherwise the
        // else branch runs even for an empty page, so an empty first page with old items replaces
        // them with the empty list.
        if (ListUtils.isEmpty(dataList) && ListUtils.isEmpty(activity.adapter.getItems())) {
            if (activity.pageIndex <= 1) {
                activity.mProgressLayout.showNone();

            }
        } else {
            activity.mProgressLayout.showContent();
            if (activity.pageIndex <= 1) {
                activity.adapter.replaceAll(dataList);
                activity.mListView.postDelayed(new StarListGuideRunnable(this), 500);
            } else {
                activity.adapter.addAll(dataList);
            }
            activity.mListView.setHasLoadMore(dataList);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        activity.hideProgress();
        activity.mListView.onLoadMoreComplete();
        if (activity.pageIndex <= 1) {
            activity.mProgressLayout.showNetError(new StarListRetryListener(this));
        } else {
            // A failed later page steps pageIndex back so it again names the last page that
            // loaded.
            activity.pageIndex--;
            activity.mListView.showFailUI();
        }
    }
}
