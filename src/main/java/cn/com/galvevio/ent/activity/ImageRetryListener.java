/*
 * Retry button for the page-1 network error view; clicking it calls initEmpty on the image browser
 * again.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ImageRetryListener implements View.OnClickListener    {

    final ImageListCallback parent;

    ImageRetryListener(ImageListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.initEmpty();
    }
}
