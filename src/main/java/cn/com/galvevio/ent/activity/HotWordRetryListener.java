/*
 * Retry button for a failed hot-word load; a click runs the search activity's loadData again.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class HotWordRetryListener implements View.OnClickListener {
  final HotWordCallback parent;

  HotWordRetryListener(HotWordCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.loadData();
  }
}
