/*
 * Binds the star list screen's list view and progress layout to the activity's fields. It also
 * attaches a StarListHeaderClickListener, built with this binder and the target, to the
 * star_attention_tv view.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

public class StarListActivity$$ViewBinder<T extends StarListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
        // star_attention_tv is required even though only its click is used. unbind leaves this
        // listener in place and only clears the fields.
        view = finder.findRequiredView(source, R.id.star_attention_tv, "method 'onClick'");
        // The local view variable is reused for each lookup, so at this point it holds
        // star_attention_tv and not the progress layout.
        view.setOnClickListener(new StarListHeaderClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mProgressLayout = null;
    }
}
