/*
 * Binds SplashActivity's full-screen image view by id and releases it on unbind. castView checks
 * the found view against the field's type.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

/**
 * Binds the @Bind fields of SplashActivity; every view is required in its layout.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.full_img_iv, "field 'mFullImgIv'");
        target.mFullImgIv = finder.castView(view, R.id.full_img_iv, "field 'mFullImgIv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the field is null, so any code that runs later must not touch it.
        target.mFullImgIv = null;
    }
}
