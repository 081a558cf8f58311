/*
 * Binds VideoActivity's video view from the vDVideoView id and drops the reference on unbind. The
 * activity must not use mVDVideoView before bind or after unbind.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.galvevio.ent.R;

import com.sina.sinavideo.sdk.VDVideoView;

/**
 * Binds the @Bind fields of VideoActivity; every view is required in its layout.
 */
public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes bind fail right away, with the field named in the error.
        view = finder.findRequiredView(source, R.id.vDVideoView, "field 'mVDVideoView'");
        target.mVDVideoView = finder.castView(view, R.id.vDVideoView, "field 'mVDVideoView'");
    }

    @Override
    public void unbind(T target) {
        target.mVDVideoView = null;
    }
}
