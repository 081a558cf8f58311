/*
 * Receives the detail of one system message and fills MsgInfoActivity's title, relative create
 * time and content. On failure it shows a net-error screen, and tapping that screen runs
 * activity.loadData() again.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.MsgInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.DateUtils;

class MsgInfoCallback extends JsonCallback {

    final MsgInfoActivity activity;

    MsgInfoCallback(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        // The raw callback hands over BaseJson, so this cast relies on the request having been
        // made for a MsgInfo.
        MsgInfo mMsgInfo = (MsgInfo) response;
        showMsgInfo(mMsgInfo);
    }

    public void showMsgInfo(MsgInfo mMsgInfo) {
        // Content is shown before data is checked, so a response without data leaves the three
        // text views unchanged.
        activity.mProgressLayout.showContent();
        MsgInfo.DataBean dataBean = mMsgInfo.data;
        if (dataBean != null) {
            activity.mTitleTv.setText(dataBean.title);
            activity.mCreateTimeTv.setText(DateUtils.formatRelativeTime(dataBean.create_time));
            activity.mContentTv.setText(dataBean.content);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.mProgressLayout.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadData();
            }
        });
    }
}
