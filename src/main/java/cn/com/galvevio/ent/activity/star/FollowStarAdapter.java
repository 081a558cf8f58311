/*
 * Binds each followed-star row: the name, a round avatar, a line with follower and flower counts,
 * and a red dot shown or hidden by the item's getRed flag.
 */
package cn.com.galvevio.ent.activity.star;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.FollowList;
import cn.com.galvevio.ent.utils.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

class FollowStarAdapter extends DefaultAdapter<FollowList.DataBean> {
    final FollowStarActivity activity;

    FollowStarAdapter(FollowStarActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, FollowList.DataBean dataBean) {
        holder.setText(R.id.name_tv, dataBean.name);
        CircleImageView imageView = holder.getView(R.id.head_iv);
        ImageLoader2.loadImage(activity.activity, dataBean.image, imageView);
        View redV = holder.getView(R.id.red_dot);

        // An empty flower_num is shown as "0".
        String flowerNum =  TextUtils.isEmpty(dataBean.flower_num) ? "0" : dataBean.flower_num;
        // Example: follow_num "12" with an empty flower_num gives "12人关注  收到0朵花".
        holder.setText(R.id.info_tv, String.format("%s人关注  收到%s朵花", dataBean.follow_num, flowerNum));

        // Visibility is set in both branches, so a row's dot reflects only its own item.
        if (dataBean.getRed()) {
            redV.setVisibility(View.VISIBLE);
        } else {
            redV.setVisibility(View.GONE);
        }
    }
}
