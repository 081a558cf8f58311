/*
 * Retry button handler for a failed image list load; a tap calls loadData on the activity held by
 * the ImageListCallback it was built with.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ImageListRetryListener implements View.OnClickListener {
    final ImageListCallback callback;

    ImageListRetryListener(ImageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadData();
    }
}
