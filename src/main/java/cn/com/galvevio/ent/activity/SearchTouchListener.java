/*
 * Touch binding that forwards every touch on its view to the search activity's onTouch. It returns
 * that result, which tells the view whether the event was consumed.
 */
package cn.com.galvevio.ent.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
  final SearchActivity$$ViewBinder binder;
  final SearchActivity activity;

  SearchTouchListener(SearchActivity$$ViewBinder binder, SearchActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public boolean onTouch(View p0, MotionEvent p1) {
    return activity.onTouch();
  }
}
