/*
 * Click binding for the search screen that forwards the clicked view to the activity's onClick.
 * Its debouncing base drops rapid repeat clicks.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickOne extends DebouncingOnClickListener {
  final SearchActivity$$ViewBinder binder;
  final SearchActivity activity;

  SearchClickOne(SearchActivity$$ViewBinder binder, SearchActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
