/*
 * Receives the like-state response for an article, casts it to NewsLike and stores its data on the
 * activity before choosing the liked or unliked icon. Failures are ignored, so the icon and the
 * stored state stay as they were.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.NewsLike;
import cn.com.galvevio.ent.model.entity.BaseJson;

/**
 * Applies the server's like state for the article to the like icon in the bottom bar.
 */
class ArticleLikeStateCallback extends JsonCallback {

    final ArticleContentActivity activity;

    ArticleLikeStateCallback(ArticleContentActivity activity, boolean showLoading, boolean isSticky) {
        // showLoading and isSticky pass straight to JsonCallback, and their effect is decided
        // there.
        super(showLoading, isSticky);
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {

    }

    @Override
    public void onResponse(BaseJson response) {
        // The cast assumes the request was made for a NewsLike. Any other BaseJson subtype throws
        // ClassCastException here.
        NewsLike newsLike = (NewsLike) response;
        updateLikeState(newsLike);
    }

    /**
     * mLikeData is overwritten even when the response data is null. In that case the icon keeps
     * its current image.
     */
    public void updateLikeState(NewsLike newsLike) {
        activity.mLikeData = newsLike.data;
        if (activity.mLikeData != null) {
            if (activity.mLikeData.isLike()) {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
            } else {
                activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
            }
        }
    }
}
