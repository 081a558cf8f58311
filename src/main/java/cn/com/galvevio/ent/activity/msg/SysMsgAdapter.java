/*
 * Fills one row of the given layout for each system message, writing its title and a relative form
 * of its create_time into the row's two text views.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.SystemMsg;
import cn.com.galvevio.ent.utils.DateUtils;

class SysMsgAdapter extends DefaultAdapter<SystemMsg.DataBean> {

    final SysMsgActivity activity;

    SysMsgAdapter(SysMsgActivity sysmsgactivity, Context context, int layoutId) {
        super(context, layoutId);
        activity = sysmsgactivity;
    }

    @Override
    protected void convert(int position, ViewHolder viewholder, int viewType, SystemMsg.DataBean databean) {
        viewholder.setText(R.id.title_tv, databean.title);
        // create_time is passed to DateUtils unchanged, and DateUtils chooses the relative
        // wording.
        viewholder.setText(R.id.time_tv, DateUtils.formatRelativeTime(databean.create_time));
    }
}
