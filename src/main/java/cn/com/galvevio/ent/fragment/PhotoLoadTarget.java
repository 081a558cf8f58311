/*
 * Glide target for ImageFragment's image; once the drawable is ready, the fragment's
 * handleDrawable chooses the view. If it returns true, the long-image view is shown and the same
 * URL is downloaded again as a file for LongImageTarget. Otherwise the drawable goes into the
 * photo view, which gets a long-press listener. The scrolling view is shown only when
 * NetworkUtils.isWifi accepts the image URL.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.utils.NetworkUtils;

class PhotoLoadTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

    final ImageFragment fragment;

    PhotoLoadTarget(ImageFragment fragment,ImageView imageView) {
        super(imageView);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
        // The superclass call puts the drawable into the wrapped ImageView before either branch
        // runs.
        super.onResourceReady(drawable, transition);
        if(fragment.handleDrawable(drawable)) {
            fragment.mLongImgView.setVisibility(View.VISIBLE);
            // downloadOnly fetches the cached file itself rather than a decoded drawable, which
            // LongImageTarget receives.
            com.bumptech.glide.Glide.with(fragment).load(fragment.imageUrl).downloadOnly(new LongImageTarget(this));
        } else {
            fragment.mLongImgView.setVisibility(View.GONE);
            fragment.mPhotoView.setVisibility(View.VISIBLE);
            fragment.mPhotoView.setImageDrawable(drawable);
            fragment.mPhotoView.setOnLongClickListener(new PhotoLongClickListener(this));
            if (NetworkUtils.isWifi(fragment.imageUrl)) {
                fragment.mScrollingView.setVisibility(View.VISIBLE);
            } else {
                fragment.mScrollingView.setVisibility(View.GONE);
            }
        }
    }
}
