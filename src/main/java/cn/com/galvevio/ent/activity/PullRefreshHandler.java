/*
 * Connects pull-to-refresh to the activity's list. A pull is allowed only when the list and its
 * header view can be pulled down, and starting a refresh reloads the data from page one.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler
  implements PtrHandler
{
  final MainActivity activity;
  
  PullRefreshHandler(MainActivity mainActivity)
  {
    activity = mainActivity;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mListView, activity.headerView);
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    activity.pageNum = 1;
    activity.loadData();
  }
}
