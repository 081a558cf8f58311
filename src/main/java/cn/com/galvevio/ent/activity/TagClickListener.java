/*
 * Handles a tap on a tag in TagsActivity. For any title other than "兴趣", a tap is a single choice:
 * the tag's content and position are returned as the activity result and the screen closes. For
 * "兴趣" the tap only checks the selection size and shows a toast once more than five tags are
 * selected.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.galvevio.ent.model.entity.JobInterEneity;
import cn.com.galvevio.ent.utils.ToastUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final TagsActivity activity;

    TagClickListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (!this.activity.title.equals("兴趣")) {
            this.activity.selectedPositions.clear();
            Intent intent = new Intent();
            intent.putExtra("value", ((JobInterEneity) this.activity.items.get(position)).content);
            // Only the tapped position is kept, and it is returned with RESULT_OK.
            this.activity.selectedPositions.add(position);
            intent.putExtra("check_pos", this.activity.selectedPositions);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (this.activity.mTagLayout.getSelectedList().size() > 5) {
            ToastUtils.showToast("最多只能添加5个标签哦");
        }
        return true;
    }
}
