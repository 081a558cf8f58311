/*
 * Binds StarImgActivity's nine-grid image view from the nine_gv id. bind must run before the
 * activity uses mNineGv, and unbind leaves the field null.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

import com.jaeger.ninegridimageview.NineGridImageView;

/**
 * Binds the @Bind fields of StarImgActivity; every view is required in its layout.
 */
public class StarImgActivity$$ViewBinder<T extends StarImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing nine_gv id makes bind fail at once, naming the field in the error.
        view = finder.findRequiredView(source, R.id.nine_gv, "field 'mNineGv'");
        target.mNineGv = finder.castView(view, R.id.nine_gv, "field 'mNineGv'");
    }

    @Override
    public void unbind(T target) {
        target.mNineGv = null;
    }
}
