/*
 * The counterpart of LikeCallback. On success it shows the unliked icon and sets newsLike.is_like
 * to 0; failures leave both unchanged.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UnlikeCallback extends JsonCallback<BaseJson>    {

    final ImageBrowserActivity activity;

    UnlikeCallback(ImageBrowserActivity activity, boolean showLoading) {
        super(showLoading);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
        activity.newsLike.is_like = 0;
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
