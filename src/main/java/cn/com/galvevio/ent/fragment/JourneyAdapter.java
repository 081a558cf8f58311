/*
 * Binds each JoyEntity to a journey list row for JourneyFragment. It splits the start date into
 * day and year-month labels, then fills in tags, location, title and a formatted like count. It
 * loads the cover image with the fragment's context and hands the like view to the fragment for
 * click binding. The like view carries the entity as its tag, so a click handler can read this
 * row's entity back with getTag().
 */
package cn.com.galvevio.ent.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;

class JourneyAdapter extends DefaultAdapter<JoyEntity> {

    final JourneyFragment fragment;

    JourneyAdapter(JourneyFragment fragment,Context context, int mLayoutResId) {
        super(context, mLayoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, int item, JoyEntity joyEntity) {
        try {
            if (!TextUtils.isEmpty(joyEntity.start_time)) {
                // Takes the date part before the first space and splits it on "-". For "YYYY-MM-DD
                // hh:mm" the day label gets "DD" and the year-month label gets "YYYYMM", with no
                // separator. Fewer than three parts throws, the catch below swallows it, and the
                // two labels are not set.
                String[] time = joyEntity.start_time.split(" ")[0].split("-");
                viewHolder.setText(R.id.day_tv,time[2]);
                viewHolder.setText(R.id.year_month_tv,time[0]+time[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Comma-separated tags are shown joined by " / ", so "a,b" becomes "a / b".
        viewHolder.setText(R.id.tags_tv, joyEntity.tags.replace(",", " / "));
        viewHolder.setText(R.id.location_tv, joyEntity.location);
        viewHolder.setText(R.id.title_tv, joyEntity.title);
        viewHolder.setText(R.id.like_num_tv, NumberFormatUtils.formatCountString(joyEntity.like_num));

        View likeView = viewHolder.getView(R.id.like_ll);
        ImageView coverView = viewHolder.getView(R.id.cover_iv);
        ImageLoader2.load(fragment.context, joyEntity.pic, coverView);
        // The tag must hold this row's entity before the listener is bound, because the like click
        // reads the entity from the view rather than from the position.
        likeView.setTag(joyEntity);
        fragment.bindClickListener(likeView);
    }
}
