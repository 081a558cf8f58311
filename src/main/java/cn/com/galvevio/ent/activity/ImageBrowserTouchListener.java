/*
 * Forwards touch events to ImageBrowserActivity.onTouched and returns its result; a true return
 * marks the event consumed, so the view's own touch handling is skipped.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageBrowserTouchListener implements View.OnTouchListener {
    final ImageBrowserActivity$$ViewBinder binder;
    final ImageBrowserActivity activity;

    ImageBrowserTouchListener(ImageBrowserActivity$$ViewBinder binder, ImageBrowserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onTouched(view, event);
    }
}
