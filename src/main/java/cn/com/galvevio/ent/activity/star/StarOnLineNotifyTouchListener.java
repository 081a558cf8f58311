/*
 * Delegates every touch event to the activity's onTouched and returns that result unchanged. The
 * activity alone therefore decides whether the event is consumed. The binder passed in is kept
 * alongside the activity.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.MotionEvent;
import android.view.View;

class StarOnLineNotifyTouchListener implements View.OnTouchListener {
    final StarOnLineNotifyActivity$$ViewBinder binder;
    final StarOnLineNotifyActivity activity;

    StarOnLineNotifyTouchListener(StarOnLineNotifyActivity$$ViewBinder binder, StarOnLineNotifyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouched(v, event);
    }
}
