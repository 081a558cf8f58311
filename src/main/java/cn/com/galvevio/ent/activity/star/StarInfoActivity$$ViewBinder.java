/*
 * Binds the star-info screen's progress layout, list view and pull-to-refresh layout to the
 * activity's fields, and unbind sets those three fields back to null.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class StarInfoActivity$$ViewBinder<T extends StarInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        // castView converts each found view to its field's type and puts the description string in
        // the error if the types do not match.
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'");
        target.mPtrLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressLayout = null;
        target.mListView = null;
        target.mPtrLayout = null;
    }
}
