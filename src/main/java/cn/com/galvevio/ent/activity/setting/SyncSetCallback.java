/*
 * Handles the reply to saving notification settings. Both outcomes hide the progress indicator and
 * close the screen. On failure a "sync failed" toast is shown first.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class SyncSetCallback extends JsonCallback<BaseJson> {

    final NotifySetActivity activity;

    SyncSetCallback(NotifySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson json) {
        activity.hideProgress();
        activity.finish();
    }

    @Override
    public void onFailure(int reqType, String reason) {
        // The progress indicator is hidden before the toast and finish, so it does not stay up
        // while the screen closes.
        activity.hideProgress();
        ToastUtils.showToast("同步失败!");
        activity.finish();
    }
}
