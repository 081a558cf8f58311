/*
 * Client for the shared static media scanner. Once the scanner connects, it asks it to scan the
 * saved image path. When the scan completes, it disconnects and clears the static field.
 */
package cn.com.galvevio.ent.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
  final SaveImageDownloadCallback parent;
  final String path;

  MediaScanClient(SaveImageDownloadCallback parent, String path) {
    this.parent = parent;
    this.path = path;
  }

  @Override public void onMediaScannerConnected() {

    // The static field can already be null, and the check keeps scanFile from being called on
    // null.
    if (SaveImageActivity.mediaScanner != null) {
      SaveImageActivity.mediaScanner.scanFile(path, null);
    }
  }

  @Override public void onScanCompleted(String s, Uri uri) {
    if (SaveImageActivity.mediaScanner != null) {
      SaveImageActivity.mediaScanner.disconnect();
    }
    // Clearing the static field after disconnecting lets the next save store a fresh connection.
    SaveImageActivity.mediaScanner = null;
  }
}
