/*
 * Binds one row for each praise item: the avatar and nickname, then either a picture of the
 * praised content or a deleted tip, then the relative praise time. Images load through
 * ImageLoader2, which is given activity.activity.
 */
package cn.com.galvevio.ent.activity.msg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.PraiseList;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

class PraiseAdapter extends DefaultAdapter<PraiseList.DataBean> {

    final PraiseMeActivity activity;

    PraiseAdapter(PraiseMeActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, PraiseList.DataBean item) {
        CircleImageView iconIv = holder.getView(R.id.head_iv);
        View tipDelete = holder.getView(R.id.tip_delete);
        //设置图片和名字
        ImageLoader2.loadImage(activity.activity, item.weibo_image, iconIv);
        holder.setText(R.id.name_tv, item.nick_name);

        ImageView imgIv = holder.getView(R.id.img_iv);
        // An is_delete value of 1 hides the picture and shows the tip; any other value shows the
        // tip hidden and loads the picture. Each branch sets both views, so a reused holder does
        // not keep the visibility from its previous item.
        if (item.is_delete == 1) {
            tipDelete.setVisibility(View.VISIBLE);
            imgIv.setVisibility(View.GONE);
        } else {
            tipDelete.setVisibility(View.GONE);
            imgIv.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(activity.activity, item.info_pic, imgIv);
        }

        // praise_time is turned into relative text by DateUtils.formatRelativeTime.
        holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.praise_time));
    }
}
