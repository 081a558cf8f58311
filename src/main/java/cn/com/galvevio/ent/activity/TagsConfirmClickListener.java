/*
 * Confirms a multi-tag choice in TagsActivity. The positions in checkedPositions become a
 * comma-joined string of tag contents plus a position list, both returned with RESULT_OK. With
 * nothing checked, the activity finishes without setting a result.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.galvevio.ent.model.entity.JobInterEneity;

class TagsConfirmClickListener implements View.OnClickListener {
    final TagsActivity activity;

    TagsConfirmClickListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps positions from an earlier choice out of the returned list.
        this.activity.selectedPositions.clear();
        if (this.activity.checkedPositions != null && this.activity.checkedPositions.size() > 0) {
            String data = "";
            // Tags are joined in the Set's iteration order, which need not match the order in
            // which they were tapped.
            for (Integer i : this.activity.checkedPositions) {
                data = data + ((JobInterEneity) this.activity.items.get(i.intValue())).content + ",";
                this.activity.selectedPositions.add(i);
            }
            Intent intent = new Intent();
            // Strips the trailing comma: tags "A" and "B" build "A,B," and return "A,B".
            intent.putExtra("value", data.substring(0, data.length() - 1));
            intent.putExtra("check_pos", this.activity.selectedPositions);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        this.activity.finish();
    }
}
