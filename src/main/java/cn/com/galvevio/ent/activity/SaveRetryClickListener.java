package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Click listener handed to the error view after a profile save fails: it brings the form back and
 * sends the save again.
 */
class SaveRetryClickListener implements View.OnClickListener {
    final SaveUserInfoCallback callback;

    SaveRetryClickListener(SaveUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.listener.activity.mProgressLayout.showContent();
        callback.listener.onClick(v);
    }
}
