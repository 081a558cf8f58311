/*
 * Gives TagFlowLayout one view per JobInterEneity: a TextView inflated from adapter_tag through
 * the activity's inflater, showing the item's content.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.JobInterEneity;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class TagsAdapter extends com.zhy.view.flowlayout.TagAdapter<JobInterEneity> {
    final TagsActivity activity;

    TagsAdapter(TagsActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, JobInterEneity jobInterEneity) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, leaving placement to the flow layout; the layout's root must be a
        // TextView for the cast.
        TextView tv = (TextView) this.activity.inflater.inflate(R.layout.adapter_tag, parent, false);
        tv.setText(jobInterEneity.content);
        return tv;
    }
}
