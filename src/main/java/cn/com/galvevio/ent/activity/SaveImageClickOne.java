/*
 * Click binding for the save-image screen that forwards the clicked view to the activity's
 * onClick. Its debouncing base drops rapid repeat clicks.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveImageClickOne extends DebouncingOnClickListener {
  final SaveImageActivity$$ViewBinder binder;
  final SaveImageActivity activity;

  SaveImageClickOne(SaveImageActivity$$ViewBinder binder, SaveImageActivity target) {
    this.binder = binder;
    activity = target;
  }

  @Override public void doClick(View p0) {
    activity.onClick(p0);
  }
}
