/*
 * Connects TopicListActivity's list, progress layout and pull-to-refresh frame to views in its
 * layout, in that order, and releases all three on unbind. An id that is missing from the layout,
 * or that belongs to a view of another type, stops bind with an error naming the field.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.view.ProgressLayout;

import cn.finalteam.loadingviewfinal.ListViewFinal;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the @Bind fields of TopicListActivity; every view is required in its layout.
 */
public class TopicListActivity$$ViewBinder<T extends TopicListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        // The refresh frame is bound after the list here, unlike in CateActivity's binder. Each
        // lookup stands alone, so the order has no effect.
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'");
        target.mPtrLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mProgressLayout = null;
        target.mPtrLayout = null;
    }
}
