/*
 * Second click binding for the search screen, the same as the first. It sends the clicked view to
 * the activity's shared onClick.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickTwo extends DebouncingOnClickListener {
  final SearchActivity$$ViewBinder binder;
  final SearchActivity activity;

  SearchClickTwo(SearchActivity$$ViewBinder binder, SearchActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
