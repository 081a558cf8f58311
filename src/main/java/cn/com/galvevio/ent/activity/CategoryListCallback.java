/*
 * Receives the category list response for CateActivity and writes it into that activity's refresh
 * frame, progress layout, list view and adapter. It reads the activity's pageNum to choose between
 * replacing and appending rows. A failure shows a retry screen on the first page, or on later
 * pages moves the page counter back.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.CategoryList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.model.entity.CategoryEntity;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class CategoryListCallback extends JsonCallback {

    final CateActivity activity;

    CategoryListCallback(CateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The callback is raw and hands over BaseJson, so this cast relies on the request having
        // been made for a CategoryList.
        CategoryList categoryList = (CategoryList) response;
        showCategories(categoryList);
    }

    public void showCategories(CategoryList categoryList) {
        // The pull-to-refresh spinner ends before any branch, including the error branch.
        activity.mPtrFrame.refreshComplete();
        if (categoryList == null || categoryList.data == null) {
            activity.mProgressLayout.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.loadData();
                }
            });
        } else {
            List<CategoryEntity> categories = categoryList.data.data;
            activity.mListView.setHasLoadMore(categories);
            // Page 1 replaces the rows and may switch to the empty state. Later pages only append,
            // so an empty later page leaves the rows already shown in place.
            if (activity.pageNum == 1) {
                if (!ListUtils.isEmpty(categories)) {
                    activity.mProgressLayout.showContent();
                    activity.adapter.replaceAll(categories);
                } else {
                    activity.mProgressLayout.showNone();
                }

            } else {
                activity.mProgressLayout.showContent();
                activity.adapter.addAll(categories);
            }

        }


    }

    @Override
    public void onFailure(int statusCode, String message) {
        if (activity.pageNum == 1) {
            activity.mPtrFrame.refreshComplete();
            activity.mProgressLayout.showNetError(new ReloadClickListener(this));
        } else {
            // A failed later page only moves pageNum back by one, for example from 3 to 2, and
            // shows no error over the rows already listed.
            activity.pageNum--;
        }
    }
}
