/*
 * Receives a page of system messages for SysMsgActivity. A response ends both loading indicators,
 * shows content, and replaces rows on page 1 or appends on later pages. A failure ends the
 * indicators and shows a retry screen that loads the current page again.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ListUtils;

import java.util.List;

class SysMsgCallback extends JsonCallback {

    final SysMsgActivity activity;

    SysMsgCallback(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The raw callback hands over BaseJson, so this cast relies on the request having been
        // made for a SystemMsg.
        SystemMsg systemMsg = (SystemMsg) response;
        showSysMsgs(systemMsg);
    }

    public void showSysMsgs(SystemMsg systemMsg) {
        // Content is shown before the page-1 empty check, which can switch straight to the empty
        // state.
        activity.mProgressLayout.showContent();
        activity.mListView.onLoadMoreComplete();
        activity.mPtrLayout.refreshComplete();
        List<SystemMsg.DataBean> data = systemMsg.data;
        activity.mListView.setHasLoadMore(data);
        // Page 1 with no messages switches to the empty state. A later page appends whatever came
        // back, with no empty check.
        if (activity.page == 1) {
            if (!ListUtils.isEmpty(data)) {
                activity.adapter.replaceAll(data);
            } else {
                activity.mProgressLayout.showNone();
            }
        } else {
            activity.adapter.addAll(data);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.mPtrLayout.refreshComplete();
        activity.mListView.onLoadMoreComplete();
        // The activity's page is not moved back, so a retry repeats the request for the page that
        // failed.
        activity.mProgressLayout.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadData();
            }
        });
    }
}
