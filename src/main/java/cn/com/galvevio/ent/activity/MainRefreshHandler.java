/*
 * Pull-to-refresh handler for the main feed. A refresh is allowed only when the list can be pulled
 * down, and starting one resets the page to 1 before reloading.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MainRefreshHandler implements PtrHandler {
  final MainActivity activity;

  MainRefreshHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Checks the activity's own list and header view rather than the content and header views
    // passed in.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mListView, activity.headerView);
  }

  @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    // The page is reset before loadData so that the reload fetches the first page.
    activity.pageNum = 1;
    activity.loadData();
  }
}
