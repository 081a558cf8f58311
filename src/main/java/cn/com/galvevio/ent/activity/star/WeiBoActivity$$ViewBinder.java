/*
 * Binds a WeiBoActivity's list, pull-to-refresh and progress layout fields to views found by id in
 * the source, and clears them on unbind.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WeiBoActivity$$ViewBinder<T extends WeiBoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found as required, then cast to its field's type; the quoted field name
    // describes the failure if the id is absent.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrLayout = null;
    target.mProgressLayout = null;
  }
}
