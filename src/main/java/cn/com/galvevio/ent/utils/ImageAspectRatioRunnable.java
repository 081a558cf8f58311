/*
 * Sets an ImageView's height to 9/16 of its current width, so 1080 px gives 607. A view not yet
 * measured has width 0, which gives height 0.
 */
package cn.com.galvevio.ent.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageAspectRatioRunnable implements Runnable {
    final ImageView imageView;

    ImageAspectRatioRunnable(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        int width = imageView.getWidth();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        float ratio = 9 / 16f;
        params.height = (int) (width * ratio);
        imageView.setLayoutParams(params);
    }
}
