/*
 * Forwards touch events from a bound view to CommentListActivity.onTouched. It returns that
 * method's result, so the activity alone decides whether the event is consumed.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements android.view.View.OnTouchListener {
    final CommentListActivity$$ViewBinder binder;
    final CommentListActivity activity;

    CommentTouchListener(CommentListActivity$$ViewBinder binder, CommentListActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouched(v, event);
    }
}
