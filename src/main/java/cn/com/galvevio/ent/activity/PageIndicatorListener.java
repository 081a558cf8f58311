/*
 * Updates the banner's page indicator text and reports a banner impression when a particular page
 * is selected.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.galvevio.ent.stats.AdTracker;

class PageIndicatorListener implements ViewPager.OnPageChangeListener    {

    final MainActivity activity;
    final TextView indicator;

    PageIndicatorListener(MainActivity activity, TextView indicator) {
        this.activity = activity;
        this.indicator = indicator;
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
        // Positions are zero-based, so page 0 shows "1/"; only the current number is written.
        indicator.setText((position + 1) + "/");
        // Tracking fires only for position 1, and only while the list's first visible position is
        // 0, meaning the list is scrolled to its top.
        if (position == 1) {
            if (activity.mListView != null && activity.mListView.getFirstVisiblePosition() == 0) {
                AdTracker.trackBanner();
            }
        }
    }
}
