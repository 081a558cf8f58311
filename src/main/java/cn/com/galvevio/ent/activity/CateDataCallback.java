package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.api.ApiCallback;
import cn.com.galvevio.ent.model.CategoryList;
import cn.com.galvevio.ent.model.entity.CategoryEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class CateDataCallback extends ApiCallback<CategoryList> {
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
        if (activity.page == 1) {
            if (!ListUtils.isEmpty(entities)) {
                activity.mProgressLayout.showContent();
                activity.adapter.setData(entities);
            } else {
                activity.mProgressLayout.showNone();
            }
        } else {
            activity.mProgressLayout.showContent();
            activity.adapter.addData(entities);
        }
    }

    @Override
    public void onFailure(int code, String errMsg) {
        activity.mPtrFrame.refreshComplete();
        activity.mProgressLayout.showNetError(new CateRetryListener(this));
    }
}
