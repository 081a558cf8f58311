/*
 * Handles the reply to a category page request for CateActivity. On success it ends the
 * pull-to-refresh, then fills or extends the activity's list adapter depending on the current page
 * number. On failure it ends the refresh and shows a network error whose retry listener holds this
 * callback.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CategoryList;
import cn.com.galvevio.ent.model.entity.CategoryEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class CateDataCallback extends JsonCallback<CategoryList> {
    final CateActivity activity;

    CateDataCallback(CateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CategoryList json) {
        showCategories(json);
    }

    /**
     * 添加分类内容列表
     */

    public void showCategories(CategoryList json) {
        activity.mPtrFrame.refreshComplete();
        List<CategoryEntity> entities = json.data.data;
        activity.mListView.setHasLoadMore(entities);
        // Page 1 replaces the adapter contents, and an empty first page shows the empty state
        // instead. Later pages always append and show content, even when the page is empty.
        if (activity.pageNum == 1) {
            if (!ListUtils.isEmpty(entities)) {
                activity.mProgressLayout.showContent();
                activity.adapter.replaceAll(entities);
            } else {
                activity.mProgressLayout.showNone();
            }
        } else {
            activity.mProgressLayout.showContent();
            activity.adapter.addAll(entities);
        }
    }

    @Override
    public void onFailure(int code, String errMsg) {
        activity.mPtrFrame.refreshComplete();
        activity.mProgressLayout.showNetError(new CateRetryListener(this));
    }
}
