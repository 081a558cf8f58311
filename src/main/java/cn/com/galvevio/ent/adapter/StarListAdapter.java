/*
 * Binds star list rows with a name, follower and flower counts, an avatar, and a follow area whose
 * label and selected state depend on the star's follow flag. Rows of view type 0 get a 45dp top
 * margin and all other rows get none. Clicks go to StarFollowClickListener, which uses this
 * adapter's api and activity.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.StarEntity;
import cn.com.galvevio.ent.utils.DensityUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarListAdapter extends DefaultAdapter<StarEntity> {

    /**
     * api and activity are package-visible so StarFollowClickListener can send requests and show
     * progress.
     */
    final ApiService api;
    BaseActivity activity;

    public StarListAdapter(Context context, BaseActivity activity) {
        super(context, R.layout.adapter_star_list);
        api = ApiClient.getService();
        this.activity = activity;

    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, StarEntity item) {
        View contentLl = helper.getView(R.id.content_ll);
        CircleImageView headIv = helper.getView(R.id.head_iv);
        TextView statusTv = helper.getView(R.id.status_tv);
        View followLl = helper.getView(R.id.follow_ll);

        setItemTopMargin(viewType, contentLl);
        helper.setText(R.id.name_tv, item.name);

        // A null or empty flower count shows as 0. For example, follow_num 12 with no flowers
        // gives "12人关注  收到0朵花".
        String flower_num = TextUtils.isEmpty(item.flower_num) ? "0" : item.flower_num;
        helper.setText(R.id.info_tv, String.format("%s人关注  收到%s朵花", item.follow_num, flower_num));
        bindFollowStatus(statusTv, followLl, item);

        ImageLoader2.display(context, item.pic, headIv);
    }

    private void bindFollowStatus(TextView statusTv, View followLl, StarEntity item) {
        if (item.isFollow()) {
            statusTv.setText("已关注");
            statusTv.setSelected(false);
        } else {
            statusTv.setText("+ 关注");
            statusTv.setSelected(true);
        }

        // The listener is set on the whole follow area, not just the label, and is replaced on
        // each bind.
        followLl.setOnClickListener(new StarFollowClickListener(this, item));
    }

    private void setItemTopMargin(int viewType, View contentLl) {
        // New layout params are built on every bind and replace whatever content_ll had; the two
        // branches differ only in the top margin.
        if (viewType == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dpToPx(45.0F);
            contentLl.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.dpToPx(0.0F);
            contentLl.setLayoutParams(params);
        }
    }


}
