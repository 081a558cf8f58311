/*
 * Download listener for saving an image. On the saved-path message it requests a media scan of
 * that path so the gallery can pick the file up. It then stores a new scanner connection in the
 * shared static field and shows a success toast. onComplete shows a "download failed" toast.
 */
package cn.com.galvevio.ent.activity;

import android.media.MediaScannerConnection;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ActionListener;
import cn.com.galvevio.ent.utils.ToastUtils;

class SaveImageDownloadCallback implements ActionListener {
  final SaveImageActivity activity;

  SaveImageDownloadCallback(SaveImageActivity activity) {
    this.activity = activity;
  }

  @Override public void onMessage(String s) {
    //通知图库更新
    MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[] {
        s
    }, null, null);
    // The connection's client captures the same path, so MediaScanClient scans this file once the
    // connection is connected.
    SaveImageActivity.mediaScanner =
        new MediaScannerConnection(activity.getApplicationContext(), new MediaScanClient(this, s));

    // The string resource is a format pattern, and its placeholder is filled with a fixed
    // argument.
    ToastUtils.showToast(String.format(
        activity.getResources().getString(R.string.save_image_success_toast), "gallery_app"));
  }

  @Override public void onComplete() {
    ToastUtils.showToast("下载失败");
  }
}
