/*
 * Binds picture-set rows with a name, a relative creation time, a formatted comment total, the
 * image count and a large cover image.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.MeiTuEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.NumberFormatUtils;

public class MeiTuAdapter extends DefaultAdapter<MeiTuEntity> {

    public MeiTuAdapter(Context context) {
        super(context, R.layout.adapter_meitu);
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, MeiTuEntity item) {
        helper.setText(R.id.title_tv, item.name);
        helper.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.createtime));
        helper.setText(R.id.comment_num_tv, NumberFormatUtils.formatCommentCount(item.comment_total));
        // img_count goes to setText as it is, while the comment total is first passed through
        // NumberFormatUtils.
        helper.setText(R.id.img_num_tv, item.img_count);
        ImageView coverIv = helper.getView(R.id.cover_iv);
        // The cover view is sized by fitView before the image is requested, so the load targets
        // the adjusted view.
        DensityUtils.fitView(coverIv);
        ImageLoader2.display(context, item.big_img, coverIv);
    }
}
