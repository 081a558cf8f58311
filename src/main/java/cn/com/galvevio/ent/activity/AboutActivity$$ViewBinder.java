/*
 * Wires the About screen's two tap targets to the activity's onClick during ButterKnife binding.
 * No fields are assigned, so unbind has nothing to release.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

/**
 * Binds AboutActivity's @OnClick views; both clicks go to the activity's shared onClick.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, so both views must exist.
        // Each view gets its own listener instance.
        view = finder.findRequiredView(source, R.id.whatnew_tv, "method 'onClick'");
        view.setOnClickListener(new AboutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.dafen_tv, "method 'onClick'");
        view.setOnClickListener(new AboutClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
