package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.utils.ToastUtils;

class UserInfoSaveRetryListener implements View.OnClickListener {

    final UserInfoSaveCallback saveCallback;

    UserInfoSaveRetryListener(UserInfoSaveCallback saveCallback){
        this.saveCallback=saveCallback;
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view brings the form back and sends the save again.
        saveCallback.saveListener.activity.mProgressLayout.showContent();
        saveCallback.saveListener.onClick(v);
    }
}
