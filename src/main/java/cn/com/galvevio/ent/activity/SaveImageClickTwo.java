/*
 * Second click binding for the save-image screen, the same as the first. It forwards the clicked
 * view to the activity's shared onClick, with rapid repeat clicks dropped by the debouncing base.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveImageClickTwo extends DebouncingOnClickListener {
  final SaveImageActivity$$ViewBinder binder;
  final SaveImageActivity activity;

  SaveImageClickTwo(SaveImageActivity$$ViewBinder binder, SaveImageActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
