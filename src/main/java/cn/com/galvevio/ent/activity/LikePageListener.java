/*
 * Keeps LikeActivity's right-hand title text matching the edit mode of the page being scrolled;
 * the selection and state callbacks do nothing.
 */
package cn.com.galvevio.ent.activity;

import android.support.v4.view.ViewPager;

import cn.com.galvevio.ent.fragment.LikeFragment;

class LikePageListener implements ViewPager.OnPageChangeListener {
    final LikeActivity activity;

    LikePageListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so while dragging from page 0 to 1 the text
        // follows page 0 until page 1 settles.
        LikeFragment fragment = activity.fragments[position];
        if (fragment != null) {
            if (fragment.isEditMode()) {
                activity.setRightText("取消编辑");
            } else {
                activity.setRightText("编辑");
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
