/*
 * On each page selection, stores the new index in ImageStarActivity.currentPos and then calls
 * initEmpty; the scroll and scroll-state callbacks do nothing.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;

class ImageStarPageListener implements ViewPager.OnPageChangeListener {
    final ImageStarActivity activity;

    ImageStarPageListener(ImageStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
        activity.initEmpty();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
