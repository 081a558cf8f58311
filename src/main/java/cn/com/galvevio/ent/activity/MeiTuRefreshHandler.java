/*
 * Pull-to-refresh handler that resets the page counter to 1 before reloading. The check for
 * whether a refresh may start is inherited from PtrDefaultHandler.
 */
package cn.com.galvevio.ent.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class MeiTuRefreshHandler extends PtrDefaultHandler {
  final MeiTuActivity activity;

  MeiTuRefreshHandler(MeiTuActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    activity.page = 1;
    activity.loadData();
  }
}
