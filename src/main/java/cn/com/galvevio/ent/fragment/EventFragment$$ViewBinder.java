/*
 * Copies three views from the inflated layout in source into fields of an EventFragment when bind
 * runs, and clears those fields again in unbind, so the fragment can reach its list, mPtrFrame and
 * progress views only between the two calls.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when source has no view with this
    // id, and castView does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.prt_layout, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.prt_layout, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after unbind, so any later access
    // must expect null.
    target.mListView = null;
    target.mPtrFrame = null;
    target.mProgressLayout = null;
  }
}
