/*
 * Header click handler built by StarListActivity$$ViewBinder; each debounced click is handed to
 * StarListActivity.onClick together with the clicked view.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StarListHeaderClickListener extends DebouncingOnClickListener {
  final StarListActivity$$ViewBinder binder;
  final StarListActivity activity;

  StarListHeaderClickListener(StarListActivity$$ViewBinder binder, StarListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // p0 is the clicked view, passed on as is.
    activity.onClick(p0);
  }
}
