/*
 * Ends a feedback request. Both outcomes hide the progress indicator, and success also finishes
 * FeedBackActivity. A failure leaves the screen open with the typed text still in place. The flag
 * goes straight to JsonCallback.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;

class FeedBackCallback extends JsonCallback<BaseJson> {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity feedbackactivity, boolean flag) {
        super(flag);
        activity = feedbackactivity;
    }

    @Override
    public void onResponse(BaseJson basejson)
    {
        activity.hideProgress();
        activity.finish();
    }

    @Override
    public void onFailure(int i, String s)
    {
        activity.hideProgress();
    }
}
