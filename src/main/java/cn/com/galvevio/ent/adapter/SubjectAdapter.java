/*
 * Adapter for a subject's news items, built on DefaultAdapter with the single adapter_feed_normal
 * layout and an empty list that the caller fills through addAll or replaceAll.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.FeedEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;

/**
 * The news of a subject (专题), shown as plain news rows of the feed.
 */
public class SubjectAdapter extends DefaultAdapter<FeedEntity> {

    public SubjectAdapter(Context context) {
        super(context, R.layout.adapter_feed_normal);
    }

    @Override
    protected void convert(int position, ViewHolder holder, int viewType, FeedEntity item) {
        // Every row sets all four views, so a recycled row keeps nothing of the item it showed
        // before.
        holder.setText(R.id.title_tv, item.title);
        holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.date));
        holder.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(item.comment));
        ImageLoader2.display(context, item.img, (ImageView) holder.getView(R.id.image_iv));
    }
}
