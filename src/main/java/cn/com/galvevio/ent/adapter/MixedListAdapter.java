/*
 * Binds rows for one of four item kinds, fixed by the type passed at construction rather than by
 * the row's view type: 0 is LikeNews.DataBean, 1 and 2 are JoyEntity showing different fields, and
 * 3 is TopicEntity. Every bind shows or hides the delete icon from the shared showDelete flag. It
 * also attaches a delete listener that posts a MsgEvent with this adapter's type, the item key and
 * the bound position. setShowDelete flips the flag and rebinds all rows. Items whose class does
 * not match the type fail with ClassCastException at the cast.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.utils.ResourceUtils;

public class MixedListAdapter<T> extends DefaultAdapter<T> {
    private boolean showDelete;
    /**
     * Package-private so the delete listeners can copy it into MsgEvent.type, letting the receiver
     * tell the four kinds apart.
     */
    int type;

    /**
     * layoutId goes to DefaultAdapter. type fixes which of the four kinds this adapter binds.
     */
    public MixedListAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    protected void convert(int i, ViewHolder viewHolder, int i2, T t) {
        ImageView imageView = viewHolder.getView(R.id.delete_iv);
        // Visibility is set on every bind because setShowDelete redraws the whole list.
        if (this.showDelete) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        TextView textView = viewHolder.getView(R.id.title_tv);
        String stringBuilder;
        int color;
        Drawable drawable;
        LikeNews.DataBean dataBean;
        JoyEntity joyEntity;
        TopicEntity topicEntity;
        // Switching on this.type rather than on i2 means one adapter instance binds only one item
        // kind.
        switch (this.type) {
            case 0:
                dataBean = (LikeNews.DataBean) t;
                textView.setText(dataBean.title);
                // Tags 1 and 2 set the article icon at the title's end and tag 3 sets the video
                // icon. Any other tag sets no drawable in this bind.
                if (dataBean.tag == 1 || dataBean.tag == 2) {
                    drawable = this.context.getResources().getDrawable(R.drawable.ic_like_article);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else if (dataBean.tag == 3) {
                    drawable = this.context.getResources().getDrawable(R.drawable.ic_like_video);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                viewHolder.setText(R.id.publish_time_tv, dataBean.create_time);
                // The listener captures the item and its position i as they were at bind time.
                viewHolder.setOnClickListener(R.id.delete_iv, new LikeNewsDeleteListener(this, dataBean, i));
                return;
            case 1:
                joyEntity = (JoyEntity) t;
                // color starts at 0, so a status outside 1 to 3 gets empty text and the colour
                // value 0. Status 2, for example, takes the c_ebb309 colour.
                color = 0;
                textView.setText(joyEntity.title);
                viewHolder.setText(R.id.publish_time_tv, joyEntity.start_time);
                TextView textView2 = viewHolder.getView(R.id.status_tv);
                if (joyEntity.status == 2) {
                    stringBuilder = "进行中";
                    color = ResourceUtils.getColor(R.color.c_ebb309);
                } else if (joyEntity.status == 1) {
                    stringBuilder = "即将开始";
                    color = ResourceUtils.getColor(R.color.c_f97a6d);
                } else if (joyEntity.status == 3) {
                    stringBuilder = "已结束";
                    color = ResourceUtils.getColor(R.color.c_999);
                } else {
                    stringBuilder = "";
                }
                textView2.setText(stringBuilder);
                textView2.setTextColor(color);
                viewHolder.setText(R.id.time_tv, joyEntity.create_time);
                viewHolder.setText(R.id.publish_time_tv, joyEntity.start_time);
                viewHolder.setOnClickListener(R.id.delete_iv, new JoyDeleteListener(this, joyEntity, i));
                return;
            case 2:
                joyEntity = (JoyEntity) t;
                textView.setText(joyEntity.title);
                // Comma-separated tags become slash-separated, so "a,b" shows as "a / b". Null or
                // empty tags leave tags_tv unset.
                if (!TextUtils.isEmpty(joyEntity.tags)) {
                    viewHolder.setText(R.id.tags_tv, joyEntity.tags.replace(",", " / "));
                }
                viewHolder.setText(R.id.publish_time_tv, joyEntity.start_time);
                viewHolder.setText(R.id.location_tv, joyEntity.detail);
                viewHolder.setText(R.id.time_tv, joyEntity.create_time);
                viewHolder.setOnClickListener(R.id.delete_iv, new JoyDetailDeleteListener(this, joyEntity, i));
                return;
            case 3:
                topicEntity = (TopicEntity) t;
                textView.setText(topicEntity.title);
                viewHolder.setText(R.id.time_tv, topicEntity.create_time);
                viewHolder.setOnClickListener(R.id.delete_iv, new TopicDeleteListener(this, topicEntity, i));
                return;
            default:
                return;
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so convert applies the new flag to each
     * delete icon.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }
}
