/*
 * Binds the journey list screen's list view and progress layout to the activity, and unbind nulls
 * both so the activity no longer holds those views.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class StarJourneyListActivity$$ViewBinder<T extends StarJourneyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This screen looks up no pull-to-refresh layout, unlike the follow-star and star-info
        // screens.
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mProgressLayout = null;
    }
}
