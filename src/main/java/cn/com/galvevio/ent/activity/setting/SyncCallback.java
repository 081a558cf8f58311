/*
 * Finishes the notification-settings sync. Success and failure both hide the progress indicator
 * and close the activity, and failure also shows a toast saying the sync failed.
 */
package cn.com.galvevio.ent.activity.setting;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class SyncCallback extends JsonCallback<BaseJson> {

    final NotifySetActivity activity;

    SyncCallback(NotifySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        activity.hideProgress();
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideProgress();
        ToastUtils.showToast("同步失败!");
        activity.finish();
    }
}
