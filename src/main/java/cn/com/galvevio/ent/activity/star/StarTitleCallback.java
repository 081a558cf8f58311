/*
 * Loads the star header. It stores the star on the activity, names the feed adapter, binds the
 * header views and only then requests the feed, so the feed and every star-based click depend on
 * this response. A failure closes the refresh indicator and shows a network error.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.StarTitle;
import cn.com.galvevio.ent.model.entity.BaseJson;

class StarTitleCallback extends JsonCallback {
    final StarPageActivity activity;

    StarTitleCallback(StarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        bindTitle((StarTitle) json);
    }

    public void bindTitle(StarTitle starTitle) {
        activity.star = starTitle.data;
        // A null star stops here, and no feed request is made.
        if (activity.star != null) {
            activity.adapter.setUserName(activity.star.name);
            activity.bindStarInfo();
            activity.loadStarPage();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.mProgressLayout.showContent();
        activity.mPrtLayout.refreshComplete();
        activity.mProgressLayout.showNetError(new StarTitleRetryListener(this));
    }
}
