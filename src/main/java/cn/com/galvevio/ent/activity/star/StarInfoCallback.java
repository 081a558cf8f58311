/*
 * Handles a star-info response for StarInfoActivity. On success it ends the pull-to-refresh, shows
 * the content and binds the star details and video list. On failure it ends the refresh and shows
 * a network error whose retry listener is built from this callback.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.StarInfo;
import cn.com.galvevio.ent.model.entity.BaseJson;

class StarInfoCallback extends JsonCallback {

    final StarInfoActivity activity;

    StarInfoCallback(StarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleStarInfo((StarInfo) response);
    }

    public void handleStarInfo(StarInfo starInfo) {
        activity.mProgressLayout.showContent();
        activity.mPtrLayout.refreshComplete();
        // The activity's starInfo is overwritten before the null check, so a response without data
        // clears the previous value and leaves the old views bound.
        activity.starInfo = starInfo.data;

        if (activity.starInfo != null) {
            activity.bindStarInfo(activity.starInfo.star_info);
            activity.videoAdapter.replaceAll(activity.starInfo.video_list);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        activity.mPtrLayout.refreshComplete();
        activity.mProgressLayout.showNetError(new StarInfoRetryListener(this));
    }
}
