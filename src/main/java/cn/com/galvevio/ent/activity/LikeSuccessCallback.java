/*
 * Handles the reply to a like request: success switches the bottom icon to its liked image and
 * records is_like = 1, while either outcome hides the progress indicator.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class LikeSuccessCallback extends JsonCallback<BaseJson> {
    final ArticleContentActivity activity;

    /**
     * dialog is passed straight on to JsonCallback.
     */
    LikeSuccessCallback(ArticleContentActivity activity, boolean dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.hideProgress();
        activity.mLikeIv.setImageResource(R.drawable.ic_bottom_liked);
        activity.mLikeData.is_like = 1;
    }

    @Override
    public void onFailure(int error, String msg) {
        activity.hideProgress();
    }
}
