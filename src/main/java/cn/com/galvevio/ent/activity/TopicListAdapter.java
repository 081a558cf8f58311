/*
 * Binds one TopicEntity into a topic list row: the title, the formatted comment count, the
 * relative publish time and the image, plus at most one badge.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;

class TopicListAdapter extends DefaultAdapter<TopicEntity> {

    final TopicListActivity activity;

    TopicListAdapter(TopicListActivity activity, Context context, int layoutId){
        super(context, layoutId);
        this.activity=activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, TopicEntity data) {
        holder.setText(R.id.topic_name_tv, data.title);
        holder.setText(R.id.reply_num_tv, NumberFormatUtils.formatCommentCountRaw(data.comment_count));
        holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(data.pub_time));
        ImageView iv = holder.getView(R.id.img_iv);
        ImageLoader2.loadImage(context, data.pic, iv);
        // is_top takes priority over is_hot, so a topic with both flags set to 1 shows only the
        // top label.
        if (data.is_top == 1) {
            holder.setVisibility(R.id.hot_iv, View.GONE);
            holder.setVisibility(R.id.top_tv, View.VISIBLE);
        } else if (data.is_hot == 1) {
            holder.setVisibility(R.id.hot_iv, View.VISIBLE);
            holder.setVisibility(R.id.top_tv, View.GONE);
        }else{
            holder.setVisibility(R.id.hot_iv, View.GONE);
            holder.setVisibility(R.id.top_tv, View.GONE);
        }
    }
}
