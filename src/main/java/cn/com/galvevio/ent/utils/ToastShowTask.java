/*
 * Runnable, posted to the main thread, that shows a text toast. It creates the shared
 * ToastUtils.toast on first use and afterwards reuses it, so a new message replaces the one on
 * screen instead of queuing behind it.
 */
package cn.com.galvevio.ent.utils;

import android.widget.Toast;

import cn.com.galvevio.ent.MyApp;

final class ToastShowTask implements Runnable {
    final String text;
    final int duration;

    ToastShowTask(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(MyApp.getInstance(), text, duration);
            ToastUtils.toast.show();
        } else {
            ToastUtils.toast.setText(text);
            ToastUtils.toast.setDuration(duration);
            ToastUtils.toast.show();
        }
    }
}
