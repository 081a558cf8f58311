/*
 * Looks up three views of a MeiTuActivity by resource id on bind, casts each to its field's type,
 * and clears the same three fields on unbind.
 */
package cn.com.galvevio.ent.activity;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MeiTuActivity$$ViewBinder<T extends MeiTuActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent
        // from source, so binding stops here rather than leaving a null field.
        target.mListView = (ListViewFinal) finder.castView(finder.findRequiredView(source, R.id.listView, "field 'mListView'"), R.id.listView, "field 'mListView'");
        target.mPtrFrame = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrFrame'"), R.id.ptr_layout, "field 'mPtrFrame'");
        target.mProgressLayout = (ProgressLayout) finder.castView(finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'"), R.id.progress_layout, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the activity must not use them again.
        target.mListView = null;
        target.mPtrFrame = null;
        target.mProgressLayout = null;
    }
}
