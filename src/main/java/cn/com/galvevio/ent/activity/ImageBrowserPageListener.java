/*
 * Keeps ImageBrowserActivity in step with its ViewPager: on each page selection it stores the new
 * index in currentPos and then calls showCurrentImage; scroll callbacks do nothing.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;

class ImageBrowserPageListener implements ViewPager.OnPageChangeListener {
    final ImageBrowserActivity activity;

    ImageBrowserPageListener(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
        activity.showCurrentImage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
