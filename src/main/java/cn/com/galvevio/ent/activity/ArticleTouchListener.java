/*
 * Sends each touch on the bound view to the activity's onTouched and returns that result, so the
 * activity decides whether Android treats the event as consumed.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener implements View.OnTouchListener {
    final ArticleContentActivity$$ViewBinder binder;
    final ArticleContentActivity activity;

    ArticleTouchListener(ArticleContentActivity$$ViewBinder binder, ArticleContentActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.onTouched(view, motionEvent);
    }
}
