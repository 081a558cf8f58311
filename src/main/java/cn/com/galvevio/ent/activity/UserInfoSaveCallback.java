/*
 * Handles the reply to a profile save. Success shows a toast. Failure swaps the page for the
 * network-error view, whose retry listener shows the form again and resends the save through the
 * same UserInfoSaveListener.
 */
package cn.com.galvevio.ent.activity;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.entity.BaseJson;
import cn.com.galvevio.ent.utils.ToastUtils;

class UserInfoSaveCallback extends JsonCallback<BaseJson> {

    final UserInfoSaveListener saveListener;

    UserInfoSaveCallback(UserInfoSaveListener saveListener,boolean b){
        super(b);
        this.saveListener=saveListener;
    }

    @Override
    public void onResponse(BaseJson response) {
        ToastUtils.showToast(R.string.tip_modify_userinfo_suc);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        saveListener.activity.mProgressLayout.showNetError(new UserInfoSaveRetryListener(this));
    }
}
