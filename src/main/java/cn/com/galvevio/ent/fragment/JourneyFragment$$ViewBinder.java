/*
 * Wires a JourneyFragment to the same three layout ids that the EventFragment binder uses
 * (listView, prt_layout, progress_layout) and clears them in unbind.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class JourneyFragment$$ViewBinder<T extends JourneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names and ids match the EventFragment binder, so a change to this shared layout
    // affects both fragments.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.prt_layout, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.prt_layout, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPtrFrame = null;
    target.mProgressLayout = null;
  }
}
