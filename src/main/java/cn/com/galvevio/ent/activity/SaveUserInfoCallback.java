/*
 * Result of saving the profile: success shows a confirmation toast. Failure replaces the form with
 * a network error view whose retry brings the form back and resends through the same click
 * listener.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class SaveUserInfoCallback extends JsonCallback<BaseJson> {
    final SaveUserInfoClickListener listener;

    SaveUserInfoCallback(SaveUserInfoClickListener listener, boolean dialog) {
        super(dialog);
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseJson response) {
        ToastUtils.showToast(R.string.tip_modify_userinfo_suc);
    }

    @Override
    public void onFailure(int error, String msg) {
        listener.activity.mProgressLayout.showNetError(new SaveRetryClickListener(this));
    }
}
