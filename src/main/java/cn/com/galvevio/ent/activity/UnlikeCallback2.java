/*
 * Handles the reply to an unlike request, mirroring LikeSuccessCallback: success resets the bottom
 * icon and sets is_like = 0, and both outcomes hide the progress indicator.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UnlikeCallback2 extends JsonCallback<BaseJson> {
    final ArticleContentActivity activity;

    /**
     * Uses JsonCallback's no-argument constructor, while LikeSuccessCallback passes a dialog flag.
     */
    UnlikeCallback2(ArticleContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.hideProgress();
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_unlike);
        activity.mLikeData.is_like = 0;
    }

    @Override
    public void onFailure(int error, String msg) {
        activity.hideProgress();
    }
}
