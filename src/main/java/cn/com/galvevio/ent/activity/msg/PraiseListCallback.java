/*
 * Receives a page of praise items for PraiseMeActivity. Both outcomes first end the
 * pull-to-refresh and load-more indicators. A response then replaces the list on page 1 or appends
 * on later pages. A failure shows a retry screen that calls loadData again.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.PraiseList;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class PraiseListCallback extends JsonCallback {

    final PraiseMeActivity activity;

    PraiseListCallback(PraiseMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {

        PraiseList praiseList = (PraiseList) response;
        showPraiseList(praiseList);
    }

    public void showPraiseList(PraiseList praiseList) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // A null response shows the empty state, not the error screen.
        if (praiseList != null) {
            activity.mProgressLayout.showContent();
            List<PraiseList.DataBean> data = praiseList.data;
            activity.mListView.setHasLoadMore(data);
            // On page 1 an empty list switches to the empty state. A later page appends whatever
            // came back, with no empty check.
            if (activity.page == 1) {
                if (!ListUtils.isEmpty(data)) {
                    activity.adapter.replaceAll(data);
                } else {
                    activity.mProgressLayout.showNone();
                }
            } else {
                activity.adapter.addAll(data);
            }
        } else {
            activity.mProgressLayout.showNone();
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // The page counter is not moved back here, so a retry asks again for the page that failed,
        // for example page 3 after a failed load-more.
        activity.mProgressLayout.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadData();
            }
        });
    }
}
