/*
 * Binds the single required grid view of a LevelFragment's layout in bind and releases it in
 * unbind.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class LevelFragment$$ViewBinder<T extends LevelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
  }

  @Override public void unbind(T target) {
    target.mGridview = null;
  }
}
