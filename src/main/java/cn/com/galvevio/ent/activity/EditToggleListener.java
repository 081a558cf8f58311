/*
 * Toggles edit mode on the Like screen's current tab, whose fragment is chosen by indexing
 * fragments with the tab layout's current tab. A null slot or a fragment without data makes the
 * click do nothing.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.fragment.LikeFragment;

class EditToggleListener implements View.OnClickListener    {

    final LikeActivity activity;

    EditToggleListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LikeFragment currentFragment = activity.fragments[activity.mTabLayout.getCurrentTab()];
        if (currentFragment != null && currentFragment.hasData()) {
            boolean isEditMode = currentFragment.isEditMode();
            currentFragment.setEditMode(!isEditMode);
            // isEditMode is the state before the toggle, so true means editing just ended: the
            // edit label returns and paging is re-enabled. Otherwise the cancel label shows and
            // pager scrolling is locked.
            if (isEditMode)
            {
                activity.setRightText("编辑");
                activity.mViewPager.setScrollEnabled(true);
            }
            else
            {
                activity.setRightText("取消编辑");
                activity.mViewPager.setScrollEnabled(false);
            }
        }
    }
}
