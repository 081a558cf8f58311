package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.ToastUtils;

/**
 * Click listener handed to the error view after a profile save fails.
 */
class SaveRetryClickListener implements View.OnClickListener {
    final SaveUserInfoCallback callback;

    SaveRetryClickListener(SaveUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(R.string.tip_modify_userinfo_suc);
    }
}
