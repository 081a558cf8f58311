package cn.com.galvevio.ent.fragment;

import java.io.File;

/**
 * Keeps the enclosing ImageResourceTarget so the loaded file can reach its fragment's long image
 * view.
 */
class LongImageTarget extends com.bumptech.glide.g.b.j<File> {
    final ImageResourceTarget target;

    LongImageTarget(ImageResourceTarget target) {
        this.target = target;
    }

    // Called once the image file has been loaded; hands its path to the long image view
    @Override
    public void a(File file, com.bumptech.glide.g.a.c<? super File> transition) {
        this.target.fragment.mLongImgView.setImage(file.getAbsolutePath());
    }
}
