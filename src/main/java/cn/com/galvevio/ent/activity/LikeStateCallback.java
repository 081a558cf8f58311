/*
 * Loads whether the current album is liked and sets ImageBrowserActivity.newsLike and the like
 * icon to match. Failures change nothing.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.entity.BaseJson;

class LikeStateCallback extends JsonCallback    {

    final ImageBrowserActivity activity;

    LikeStateCallback(ImageBrowserActivity activity, boolean showLoading, boolean showError) {
        super(showLoading, showError);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleLikeState((NewsLike) response);
    }

    public void handleLikeState(NewsLike response) {
        // newsLike is overwritten even when data is null; in that case the icon keeps its previous
        // drawable.
        activity.newsLike = response.data;
        if (activity.newsLike != null) {
            // LikeCallback and UnlikeCallback later flip is_like on this same object.
            if (activity.newsLike.isLike()) {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
            } else {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
