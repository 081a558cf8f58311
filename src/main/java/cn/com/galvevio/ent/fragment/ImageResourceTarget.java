/*
 * Glide target for ImageFragment that decides, once the drawable has loaded, which view shows it.
 * If the fragment's handleDrawable returns true, it shows the long image view, hides the photo
 * view and starts a second download of the same URL for LongImageTarget. Otherwise it puts the
 * drawable in the photo view. In that case it also shows the scrolling view only when
 * NetworkUtils.isWifi accepts the URL.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.utils.NetworkUtils;

class ImageResourceTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final ImageFragment fragment;

    ImageResourceTarget(ImageFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // The superclass call sets the drawable on this target's own view before the fragment's
        // views are switched.
        super.onResourceReady(resource, glideAnimation);

        if (fragment.handleDrawable(resource)) {
            // tall images are shown in the long image view instead of the photo view
            fragment.mLongImgView.setVisibility(View.VISIBLE);
            fragment.mPhotoView.setVisibility(View.GONE);
            // downloadOnly fetches the file instead of a decoded drawable, and LongImageTarget
            // receives that file.
            com.bumptech.glide.Glide.with(fragment).load(fragment.imageUrl).downloadOnly(new LongImageTarget(this));
        } else {
            fragment.mLongImgView.setVisibility(View.GONE);
            fragment.mPhotoView.setVisibility(View.VISIBLE);
            fragment.mPhotoView.setImageDrawable(resource);

            if (NetworkUtils.isWifi(fragment.imageUrl)) {
                fragment.mScrollingView.setVisibility(View.VISIBLE);
            } else {
                fragment.mScrollingView.setVisibility(View.GONE);
            }

        }
    }
}
