/*
 * Binds each online-session row by passing the model through DateUtils.fillOnlineDuration and
 * showing the returned bean's online_show and duration texts.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.OnlineEntity;
import cn.com.galvevio.ent.utils.DateUtils;

class OnlineAdapter extends DefaultAdapter<OnlineEntity.OnlineBean> {
    final StarOnLineNotifyActivity activity;

    OnlineAdapter(StarOnLineNotifyActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, OnlineEntity.OnlineBean model) {
        // The returned bean is read instead of model, so both text fields come from whatever
        // fillOnlineDuration fills in.
        OnlineEntity.OnlineBean onlineBean = DateUtils.fillOnlineDuration(model);
        holder.setText(R.id.time_tv, onlineBean.online_show);
        holder.setText(R.id.duration_tv, onlineBean.duration);
    }
}
