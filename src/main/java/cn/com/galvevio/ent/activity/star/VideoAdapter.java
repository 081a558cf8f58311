/*
 * Binds each video row of the star info screen: the title text, and a cover image loaded from
 * imgurl into the row's image view.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.VideoEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;

class VideoAdapter extends DefaultAdapter<VideoEntity> {
    final StarInfoActivity activity;

    VideoAdapter(StarInfoActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, VideoEntity model) {
        holder.setText(R.id.video_title_tv, model.title);
        ImageView imageView = holder.getView(R.id.video_img_iv);
        ImageLoader2.loadImage(activity.activity, model.imgurl, imageView);
    }
}
