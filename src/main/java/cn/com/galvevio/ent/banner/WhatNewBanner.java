/*
 * Banner whose data items are Integer drawable resource ids, with each page a new ImageView
 * showing that resource. It supplies no indicator view, and indicator updates do nothing.
 */
package cn.com.galvevio.ent.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.view.banner.widget.Banner.base.BaseBanner;

public class WhatNewBanner extends BaseBanner<Integer, WhatNewBanner> {
    public WhatNewBanner(Context context) {
        super(context);
    }

    public WhatNewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhatNewBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(mContext);
        // CENTER_INSIDE scales the image down to fit whole within the page and never crops or
        // enlarges it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(mDatas.get(position));
        return imageView;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }
}
