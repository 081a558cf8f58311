/*
 * Binds the star page's feed. canLoadMore, set by pull-to-refresh, means the page replaces the
 * list and the guide is shown 500 ms later; otherwise the page is appended. A "flag" entry
 * supplies lastId and maxId for paging and is removed before display. The empty layout and the
 * load-more state are then set from whether any items remain.
 */
package cn.com.galvevio.ent.activity.star;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.WeiboList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class WeiboListCallback extends JsonCallback {
    final StarPageActivity activity;

    WeiboListCallback(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showWeibo((WeiboList) json);
    }

    public void showWeibo(WeiboList weiboList) {
        // lastId is reset first, so a page with no flag entry leaves it empty.
        activity.lastId = "";
        activity.mProgressLayout.showContent();
        activity.mPrtLayout.refreshComplete();
        List<WeiBoEntity> dataList = weiboList.data;
        if (!ListUtils.isEmpty(dataList)) {
            for (WeiBoEntity entity : dataList) {
                if (TextUtils.equals(entity.type, "flag")) {
                    activity.lastId = entity.flag;
                    activity.maxId = entity.value;
                    // Breaking right after the removal keeps the for-each iterator from advancing
                    // over the changed list.
                    dataList.remove(entity);
                    break;
                }
            }
        }
        if (!activity.canLoadMore) {
            activity.adapter.addAll(dataList);
        } else {
            activity.adapter.replaceAll(dataList);
            activity.mListView.postDelayed(new ShowGuideRunnable(this), 500);
        }
        if (!ListUtils.isEmpty(dataList)) {
            activity.emptyLayout.setVisibility(View.GONE);
            // An appended page with no flag entry ends paging; a refreshed page with items keeps
            // load-more on.
            if (!activity.canLoadMore && TextUtils.isEmpty(activity.lastId)) {
                activity.mListView.setHasLoadMore(false);
            } else {
                activity.mListView.setHasLoadMore(true);
            }
        } else {
            activity.mListView.setHasLoadMore(false);
            if (activity.canLoadMore) {
                // An empty refresh leaves the empty layout visible and has the handler adjust its
                // height.
                activity.handler.post(new DelayedRefreshRunnable(this));
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
        }
        // Cleared so that later load-more pages are appended.
        activity.canLoadMore = false;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.mPrtLayout.refreshComplete();
        // A first-page failure shows the full error view. A later page undoes the increment made
        // by StarPageLoadMoreListener, so a retry asks for the same page.
        if (activity.page <= 1) {
            activity.mProgressLayout.showNetError(new WeiboListRetryListener(this));
        } else {
            activity.page--;
            activity.mListView.showFailUI();
        }
    }
}
