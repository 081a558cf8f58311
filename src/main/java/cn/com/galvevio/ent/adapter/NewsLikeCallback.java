/*
 * Handles the reply to a news comment like. On success it shows agree plus one and records the
 * comment id in the static likedMids set that NewsLikeClickListener checks. On failure it logs the
 * error and shows a toast.
 */
package cn.com.galvevio.ent.adapter;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.LogUtils;
import cn.com.galvevio.ent.utils.ToastUtils;

class NewsLikeCallback extends JsonCallback<BaseJson> {
    final NewsLikeClickListener parent;
    final String mid;

    NewsLikeCallback(NewsLikeClickListener parent, String mid) {
        super();
        this.parent = parent;
        this.mid = mid;
    }

    @Override
    public void onResponse(BaseJson baseJson) {
        int agreeNums = parent.entity.agree + 1;
        parent.holder.setText(R.id.dianzan_tv, agreeNums + "");
        // Added only on success, so a failed like can be tried again.
        NewsCommentAdapter.likedMids.add(mid);
    }

    @Override
    public void onFailure(int errCode, String msg) {
        //点赞出错
        LogUtils.logError("onFailure:" + msg);
        ToastUtils.showToast("点赞失败!");
    }
}
