/*
 * Toggles edit mode on the LikeFragment of the current tab and sets the right-hand title text to
 * match.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.fragment.LikeFragment;

class LikeEditClickListener implements View.OnClickListener {
    final LikeActivity activity;

    LikeEditClickListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LikeFragment fragment = activity.fragments[activity.mTabLayout.getCurrentTab()];
        // Nothing changes when the tab's fragment is null or has no data; e.g. a fragment in edit
        // mode is switched off and the text becomes "编辑".
        if ((fragment != null) && (fragment.hasData())){
            boolean editMode = fragment.isEditMode();
            fragment.setEditMode(!editMode);
            if (editMode) {
                activity.setRightText("编辑");
            } else {
                activity.setRightText("取消编辑");
            }
        }
    }
}
