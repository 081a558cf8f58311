/*
 * Binds each JoyEntity row of the event list: title, start time, a status label picked from the
 * item's string flags, the like count and the cover image. It also puts a click handler on the
 * like area. It keeps the owning EventFragment so it can use the fragment's context when loading
 * images.
 */
package cn.com.galvevio.ent.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;

class EventAdapter extends DefaultAdapter<JoyEntity> {

    final EventFragment fragment;

    EventAdapter(EventFragment fragment, Context context, int resId) {
        super(context, resId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int viewType, final JoyEntity item) {
        holder.setText(R.id.event_title_tv, item.title);
        holder.setText(R.id.publish_time_tv, item.start_time);
        TextView statusTv = holder.getView(R.id.status_tv);
        // The checks run in this order and the first match wins. With running "1" and ended "1"
        // together, the row shows as in progress. The flags are compared as strings, so null or
        // any other value falls through to the next check.
        if ("1".equals(item.running)) {
            statusTv.setText("进行中");
            statusTv.setBackgroundResource(R.drawable.bg_status_in_progress);
        } else if ("0".equals(item.started)) {
            statusTv.setText("即将开始");
            statusTv.setBackgroundResource(R.drawable.bg_status_start_soon);
        } else if ("1".equals(item.ended)) {
            statusTv.setText("已经结束");
            statusTv.setBackgroundResource(R.drawable.bg_status_over);
        }

        holder.setText(R.id.like_num_tv, item.like_num);
        ImageView coverIv = holder.getView(R.id.cover_iv);
        ImageLoader2.load(fragment.context, item.pic, coverIv);
        // A new listener is made on every bind and holds this adapter and the current item, so a
        // click acts on the row's own entity even after views are recycled.
        holder.setOnClickListener(R.id.like_ll, new EventLikeClickListener(this, item));
    }
}
