/*
 * Shows the like state from a NewsLike reply: its data is stored in the activity's newsLike field
 * and the bottom like icon is set to the liked or unliked drawable.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.entity.BaseJson;

class LikeStatusCallback extends JsonCallback {
    final ImageBrowserActivity activity;

    LikeStatusCallback(ImageBrowserActivity activity, boolean needReLogin, boolean hasBar) {
        super(needReLogin, hasBar);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson entity) {
        showLikeStatus((NewsLike) entity);
    }

    public void showLikeStatus(NewsLike entity) {
        // newsLike is overwritten even when data is null, and in that case the icon keeps its
        // previous image.
        activity.newsLike = entity.data;
        if (activity.newsLike != null) {
            if (activity.newsLike.isLike()) {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
            } else {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {

    }
}
