/*
 * Copies the TagFlowLayout's selected positions into TagsActivity.checkedPositions, but only when
 * the activity title is "兴趣"; for other titles the field is left unchanged.
 */
package cn.com.galvevio.ent.activity;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagCheckedListener implements TagFlowLayout.OnSelectListener {
    final TagsActivity activity;

    TagCheckedListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedPos) {
        if (this.activity.title.equals("兴趣")) {
            this.activity.checkedPositions = selectedPos;
        }
    }
}
