/*
 * Handles the follow request. Success hides the progress view, sets is_follow to 1, refreshes the
 * follow button text and reports a follow event. Failure only hides the progress, so the follow
 * state and its text stay as they were.
 */
package cn.com.galvevio.ent.activity.star;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.EventReporter;

class FollowCallback extends JsonCallback<BaseJson> {
    final StarPageActivity activity;

    FollowCallback(StarPageActivity activity, boolean progressDialogEnable) {
        super(progressDialogEnable);
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        activity.hideProgress();
        activity.star.is_follow = 1;
        activity.updateAttentionText();
        EventReporter.reportFollow();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideProgress();
    }
}
