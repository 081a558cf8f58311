/*
 * ButterKnife binder for LikeFragment. bind looks up the list view, the pull-to-refresh frame and
 * the progress layout by id in the source and assigns them to the fragment's fields. unbind sets
 * the same three fields back to null.
 */
package cn.com.galvevio.ent.fragment;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LikeFragment$$ViewBinder<T extends LikeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView is given the field description so that a missing id can be reported by
    // field name, and castView checks the view type against the field.
    target.mListView = (ListViewFinal) finder.castView(finder.findRequiredView(source, R.id.listView,
        "field 'mListView'"), R.id.listView, "field 'mListView'");
    target.mPrtLayout = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source,
        R.id.prt_layout, "field 'mPrtLayout'"), R.id.prt_layout, "field 'mPrtLayout'");
    target.mProgressLayout = (ProgressLayout) finder.castView(finder.findRequiredView(source,
        R.id.progress_layout, "field 'mProgressLayout'"), R.id.progress_layout, "field 'mProgressLayout'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null after unbinding stops the fragment from holding views that are no
    // longer shown.
    target.mListView = null;
    target.mPrtLayout = null;
    target.mProgressLayout = null;
  }
}
