/*
 * Assigns SearchStarActivity's list field from the layout's listView id during bind and clears it
 * in unbind, so the activity holds the view only while bound.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

/**
 * Binds the @Bind fields of SearchStarActivity; every view is required in its layout.
 */
public class SearchStarActivity$$ViewBinder<T extends SearchStarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails during bind when the layout lacks this id, before any list code can run.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
