/*
 * Binds the two image views of a GradeFragment layout, R.id.img_1 and R.id.img_2, into mImg1 and
 * mImg2 in bind, and sets both back to null in unbind.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class GradeFragment$$ViewBinder<T extends GradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout without either id fails at bind time.
    view = finder.findRequiredView(source, R.id.img_1, "field 'mImg1'");
    target.mImg1 = finder.castView(view, R.id.img_1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'mImg2'");
    target.mImg2 = finder.castView(view, R.id.img_2, "field 'mImg2'");
  }

  @Override public void unbind(T target) {
    target.mImg1 = null;
    target.mImg2 = null;
  }
}
