/*
 * Retry button for a failed gallery load. It reloads using the activity's current page number,
 * without changing it.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class MeiTuRetryListener implements View.OnClickListener {
  final MeiTuResponseCallback parent;

  MeiTuRetryListener(MeiTuResponseCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.loadData();
  }
}
