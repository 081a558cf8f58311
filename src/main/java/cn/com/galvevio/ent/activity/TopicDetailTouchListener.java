/*
 * Forwards touch events on a bound TopicDetailActivity view to the activity's onTouched; its
 * return value tells Android whether the event was consumed.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

class TopicDetailTouchListener implements View.OnTouchListener {
    final TopicDetailActivity$$ViewBinder binder;
    final TopicDetailActivity activity;

    TopicDetailTouchListener(TopicDetailActivity$$ViewBinder binder, TopicDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.activity.onTouched(view, event);
    }
}
