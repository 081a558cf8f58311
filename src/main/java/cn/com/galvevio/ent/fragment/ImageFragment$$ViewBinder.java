/*
 * Fills an ImageFragment's photo view, long image view and scroll container from the layout in
 * bind, and nulls all three in unbind.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class ImageFragment$$ViewBinder<T extends ImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three lookups are required, so the layout must hold both image views and the scroll view
    // at once, even if the fragment shows only one of them.
    view = finder.findRequiredView(source, R.id.photoView, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photoView, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.long_img, "field 'mLongImgView'");
    target.mLongImgView = finder.castView(view, R.id.long_img, "field 'mLongImgView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollingView'");
    target.mScrollingView = finder.castView(view, R.id.scrollView, "field 'mScrollingView'");
  }

  @Override public void unbind(T target) {
    target.mPhotoView = null;
    target.mLongImgView = null;
    target.mScrollingView = null;
  }
}
