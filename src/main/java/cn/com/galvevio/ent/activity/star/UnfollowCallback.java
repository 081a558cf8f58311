/*
 * Handles the unfollow request. Success hides the progress view, sets is_follow to 0 and refreshes
 * the follow button text. Failure only hides the progress, leaving the state unchanged.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class UnfollowCallback extends JsonCallback<BaseJson> {
    final StarPageActivity activity;

    UnfollowCallback(StarPageActivity activity, boolean progressDialogEnable) {
        super(progressDialogEnable);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        activity.hideProgress();
        activity.star.is_follow = 0;
        activity.updateAttentionText();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideProgress();
    }
}
