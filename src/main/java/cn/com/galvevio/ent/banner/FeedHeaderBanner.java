/*
 * Shows a banner of focus news items using data read from the inherited mDatas list by position,
 * so every position passed in must be within that list's bounds. Each page is an ImageView whose
 * picture the shared universal-image-loader instance loads from the entity's imgurl. The item's
 * title goes into a supplied TextView.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.model.entity.FocusNewsEntity;
import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FeedHeaderBanner extends BaseBanner<FocusNewsEntity, FeedHeaderBanner> {

    public FeedHeaderBanner(Context context) {
        super(context);
    }

    public FeedHeaderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        tv.setText(mDatas.get(position).title);
    }

    public FocusNewsEntity getDataAt(int position) {
        return mDatas.get(position);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView iv = new ImageView(mContext);
        // CENTER_CROP fills the whole page and crops the image edges rather than leaving empty
        // bands.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FocusNewsEntity entity = mDatas.get(position);
        ImageLoader.getInstance().displayImage(entity.imgurl, iv);
        return iv;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {
    }
}
