/*
 * Receives drawables from a Glide request and shows them through GlideDrawableImageViewTarget; it
 * also holds a GlideImageLoader and an ImageView.
 */
package cn.com.galvevio.ent.utils;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Target of GlideImageLoader: the loaded picture is shown in imageView.
 */
class GlideImageTarget extends GlideDrawableImageViewTarget {
    final GlideImageLoader loader;
    final ImageView imageView;

    GlideImageTarget(GlideImageLoader loader, ImageView view, ImageView imageView) {
        // The superclass draws into view, not into imageView.
        super(view);
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // The superclass sets the drawable on view and runs any animation Glide passes in.
        super.onResourceReady(resource, animation);
    }
}
