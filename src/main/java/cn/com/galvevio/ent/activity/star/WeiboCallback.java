/*
 * Binds a page of the star's feed on the feed screen. The hasMore flag, set by pull-to-refresh,
 * means the page replaces the list; otherwise it is appended. A "flag" entry carries paging ids
 * into minId and maxId and is removed before display.
 */
package cn.com.galvevio.ent.activity.star;

import android.text.TextUtils;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.WeiboList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.WeiBoEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class WeiboCallback extends JsonCallback {
    final WeiBoActivity activity;


    WeiboCallback(WeiBoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        showWeibo((WeiboList) json);
    }

    public void showWeibo(WeiboList weiboList) {
        activity.mPtrLayout.refreshComplete();
        activity.mProgressLayout.showContent();
        List<WeiBoEntity> data = weiboList.data;
        activity.minId = "";
        // A null list returns before hasMore is cleared, so the next response is still treated as
        // a refresh.
        if (data == null) {
            return;
        }
        for (final WeiBoEntity weiBo : data) {
            if (!TextUtils.isEmpty(weiBo.type) && weiBo.type.equals("flag")) {
                activity.minId = weiBo.flag;
                activity.maxId = weiBo.value;
                // Breaking right after the removal keeps the for-each iterator from advancing over
                // the changed list.
                data.remove(weiBo);
                break;
            }
        }
        if (!activity.hasMore) {
            activity.adapter.addAll(data);
        } else {
            activity.adapter.replaceAll(data);
        }
        // Load-more stops when the page is empty or code is -6. An appended page without a flag
        // entry also stops it, while a refresh with data keeps it on.
        if (ListUtils.isEmpty(data) || weiboList.code == -6) {
            activity.mListView.setHasLoadMore(false);
        } else {
            if (!activity.hasMore && TextUtils.isEmpty(activity.minId)) {
                activity.mListView.setHasLoadMore(false);
            } else {
                activity.mListView.setHasLoadMore(true);
            }
        }
        // Cleared after each bound page, so WeiboLoadMoreListener's plain loadData calls append.
        activity.hasMore = false;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.mPtrLayout.refreshComplete();
        activity.mProgressLayout.showNetError(new WeiboRetryListener(this));
    }


}
