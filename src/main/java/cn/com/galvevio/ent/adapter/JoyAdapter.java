/*
 * Binds joy list rows. Every row gets a title, a formatted like count and a like button. Event
 * rows then get a relative start time, a status label and a cover image; other rows get a day, a
 * year and month, tags and a location. The like listener and its callbacks use this adapter's api
 * service and call notifyDataSetChanged after a change.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.provider.StarEventProvider;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;
import cn.com.galvevio.ent.utils.ResourceUtils;

/**
 * Row layouts are chosen by StarEventProvider. Event rows are bound as events and every other
 * row as a schedule entry.
 */
public class JoyAdapter extends DefaultAdapter<JoyEntity> {

    /**
     * Shared with JoyLikeClickListener, which sends like and unlike calls through it.
     */
    final ApiService api;

    public JoyAdapter(Context context) {
        super(context, null, new StarEventProvider());
        api = ApiClient.getService();
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, JoyEntity item) {
        helper.setText(R.id.title_tv, item.title);
        helper.setText(R.id.like_num_tv, NumberFormatUtils.formatCountString(item.like_num));

        // The listener captures the view type, which decides the like type ("joy" for event rows,
        // "stroke" otherwise).
        helper.setOnClickListener(R.id.like_ll, new JoyLikeClickListener(this, viewType, item));

        if (viewType == StarEventProvider.TYPE_EVENT) {
            helper.setText(R.id.date_tv, DateUtils.formatRelativeTime(item.start_time));
            TextView statusTv = helper.getView(R.id.status_tv);
            // Status values 1 to 4 each set a label and a background. Any other value sets
            // neither, so the view keeps what it already showed.
            switch (item.status) {
                case 1:
                    statusTv.setText("即将开始报名");
                    statusTv.setBackgroundResource(R.drawable.bg_status_start_soon);
                    break;
                case 2:
                    statusTv.setText("立即参加");
                    statusTv.setBackgroundColor(ResourceUtils.getColor(R.color.c_8ad68d));
                    break;
                case 3:
                    statusTv.setText("报名结束");
                    statusTv.setBackgroundResource(R.drawable.bg_status_over);
                    break;
                case 4:
                    statusTv.setText("已报名");
                    statusTv.setBackgroundResource(R.drawable.bg_status_over);
                    break;
            }
            ImageView coverIv = helper.getView(R.id.cover_iv);
            ImageLoader2.display(context, item.pic, coverIv);
        } else {
            if (!TextUtils.isEmpty(item.start_time)) {
                // Takes the part before the first space and splits it on dashes. For a value
                // shaped yyyy-MM-dd HH:mm, day_tv gets the dd part and year_month_tv gets yyyy and
                // MM joined with no separator. A null or empty start_time leaves both views
                // unchanged.
                String dtStr = item.start_time.split(" ")[0];
                String[] dts = dtStr.split("-");
                helper.setText(R.id.day_tv, dts[2]);
                helper.setText(R.id.year_month_tv, dts[0] + dts[1]);
            }
            // Commas become spaced slashes, so a,b,c shows as a / b / c; tags is read without a
            // null check.
            helper.setText(R.id.tags_tv, item.tags.replace(",", " / "));
            helper.setText(R.id.location_tv, item.location);
        }
    }


}
