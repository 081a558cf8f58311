/*
 * Attaches the save and cancel views of a SaveImageActivity layout to its fields and sends clicks
 * on both to the activity's single onClick, which tells them apart by view id; unbind clears both
 * fields.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.galvevio.ent.R;

public class SaveImageActivity$$ViewBinder<T extends cn.com.galvevio.ent.activity.SaveImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_image, "field 'mSaveImage' and method 'onClick'");
    target.mSaveImage = view;
    // The debounced listener drops a click that follows another one too quickly, so a double tap
    // on save does not start two downloads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCanel' and method 'onClick'");
    target.mCanel = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mSaveImage = null;
    target.mCanel = null;
  }
}
