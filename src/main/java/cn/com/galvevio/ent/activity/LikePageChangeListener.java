/*
 * Refreshes the Like screen's edit button whenever the pager scrolls, passing the position of the
 * first page currently shown. onPageScrolled fires repeatedly during a drag, so the refresh runs
 * many times per swipe.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;

class LikePageChangeListener implements ViewPager.OnPageChangeListener    {

    final LikeActivity activity;

    LikePageChangeListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        activity.refreshEditButton(position);
    }

    @Override
    public void onPageSelected(int position) {
    }


}
