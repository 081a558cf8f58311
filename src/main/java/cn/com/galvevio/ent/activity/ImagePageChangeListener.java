/*
 * Keeps ImageBrowserActivity's currentPos in step with the pager and redraws the current image on
 * each selection; scroll events are ignored. Positions are zero-based, so selecting the third
 * image sets currentPos to 2.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener    {

    final ImageBrowserActivity activity;

    ImagePageChangeListener(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
        activity.showCurrentImage();
    }
}
