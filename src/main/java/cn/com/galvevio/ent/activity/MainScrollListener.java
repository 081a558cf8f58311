/*
 * Reports which feed rows are on screen to AdTracker each time list scrolling comes to rest.
 */
package cn.com.galvevio.ent.activity;

import android.widget.AbsListView;

import cn.com.galvevio.ent.stats.AdTracker;

class MainScrollListener implements AbsListView.OnScrollListener {
  final MainActivity activity;

  MainScrollListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    // Only the idle state is tracked, so rows passed during a fling are not reported; onScroll
    // does nothing.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      AdTracker.trackFeedScroll(absListView.getFirstVisiblePosition(),
          absListView.getLastVisiblePosition());
    }
  }

  @Override public void onScroll(AbsListView absListView, int i, int i1, int i2) {

  }
}
