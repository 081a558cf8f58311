/*
 * Binds TagsActivity's tag flow layout and its text view from the inflated layout, then sets both
 * fields back to null on unbind. The two lookups are independent of each other, so their order
 * does not matter.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the @Bind fields of TagsActivity; every view is required in its layout.
 */
public class TagsActivity$$ViewBinder<T extends TagsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails at bind time if tag_layout is missing or cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.tag_layout, "field 'mTagLayout'");
        target.mTagLayout = finder.castView(view, R.id.tag_layout, "field 'mTagLayout'");
        view = finder.findRequiredView(source, R.id.tags_tv, "field 'mTagsTv'");
        target.mTagsTv = finder.castView(view, R.id.tags_tv, "field 'mTagsTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTagLayout = null;
        target.mTagsTv = null;
    }
}
