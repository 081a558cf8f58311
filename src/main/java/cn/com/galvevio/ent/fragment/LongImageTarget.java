package cn.com.galvevio.ent.fragment;

import java.io.File;

/**
 * Keeps the enclosing image target's fragment so the loaded file can reach its long image view.
 */
class LongImageTarget extends com.bumptech.glide.request.target.SimpleTarget<File> {
    final ImageResourceTarget target;
    final ImageFragment fragment;

    LongImageTarget(ImageResourceTarget target) {
        this.target = target;
        this.fragment = target.fragment;
    }

    LongImageTarget(PhotoLoadTarget target) {
        this.target = null;
        this.fragment = target.fragment;
    }

    // Called once the image file has been loaded; hands its path to the long image view
    @Override
    public void onResourceReady(File file, com.bumptech.glide.request.animation.GlideAnimation<? super File> transition) {
        this.fragment.mLongImgView.setImage(file.getAbsolutePath());
    }
}
