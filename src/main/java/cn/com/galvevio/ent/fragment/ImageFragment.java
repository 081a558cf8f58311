/*
 * Shows one image from a URL in a PhotoView. newInstance stores the URL in the arguments, initData
 * reads it back into imageUrl, and initViews loads it with Glide into a PhotoLoadTarget and sets a
 * tap listener. loadImage reads imageUrl, so the arguments must be read before it runs.
 */
package cn.com.galvevio.ent.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ScrollView;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseFragment;
import cn.com.galvevio.ent.view.largeImage.LongImageView;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment extends BaseFragment {

    @Bind(R.id.photoView)
    PhotoView mPhotoView;

    @Bind(R.id.long_img)
    LongImageView mLongImgView;

    @Bind(R.id.scrollView)
    ScrollView mScrollingView;

    String imageUrl;

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // The key "bundle_key" must match the one readArguments reads.
        bundle.putString("bundle_key", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public void initData() {
        readArguments();
    }

    @Override
    public void initViews() {
        loadImage();
        mPhotoView.setOnViewTapListener(new PhotoTapListener(this));
    }

    private void loadImage() {
        // Glide is bound to the fragment's context and delivers the result to a PhotoLoadTarget
        // holding this fragment and the PhotoView.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .into(new PhotoLoadTarget(this, mPhotoView));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key gives an empty string; with no bundle at all, imageUrl
            // stays null.
            imageUrl = bundle.getString("bundle_key", "");
        }
    }

    /**
     * Returns false for any drawable.
     */
    boolean handleDrawable(Drawable placeHolder) {
        return false;
    }

}
