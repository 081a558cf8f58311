/*
 * Handles the reply to a like on a news comment and reaches the row through the LikeClickListener
 * it holds: success updates the shown count, records the mid and reports the praise, and failure
 * only logs and shows a toast.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

class NewsCommentLikeCallback extends JsonCallback<BaseJson> {
    final LikeClickListener listener;
    final String mid;

    /**
     * s is the comment mid that is later added to likedMids.
     */
    NewsCommentLikeCallback(LikeClickListener likeclicklistener, String s) {
        super();
        listener = likeclicklistener;
        mid = s;
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        LogUtils.logInfo("onFailure:" + errorMsg);
        ToastUtils.showToast("点赞失败!");
    }

    @Override
    public void onResponse(BaseJson response) {
        // Shows item.agree plus one; for example, 7 becomes 8.
        int count = listener.item.agree + 1;
        // Only the text changes; item.agree itself is not written here.
        listener.holder.setText(R.id.dianzan_tv, count + "");
        // The mid is recorded only on success, so after a failure the same comment can still be
        // liked again.
        NewsCommentAdapter.likedMids.add(mid);
        EventReporter.reportPraise();
    }
}
