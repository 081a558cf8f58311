/*
 * Runnable, posted to the main thread, that shows a string-resource toast. It creates the shared
 * ToastUtils.toast on first use and afterwards reuses it, so a new message replaces the one on
 * screen instead of queuing behind it.
 */
package cn.com.galvevio.ent.utils;

import android.widget.Toast;

import cn.com.galvevio.ent.MyApp;

final class ToastShowResTask implements Runnable {
    final int resId;
    final int duration;

    ToastShowResTask(int resId, int duration) {
        this.resId = resId;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(MyApp.getInstance(), resId, duration);
            ToastUtils.toast.show();
        } else {
            ToastUtils.toast.setText(resId);
            ToastUtils.toast.setDuration(duration);
            ToastUtils.toast.show();
        }
    }
}
