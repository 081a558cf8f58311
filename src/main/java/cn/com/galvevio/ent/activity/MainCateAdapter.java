/*
 * Binds each main category item into the grid cell layout given by layoutResId, setting only the
 * gv_cate_tv text to the item's column. The items arrive through CateListCallback's replaceAll,
 * and convert never uses the activity reference.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.MainCateList;

class MainCateAdapter extends DefaultAdapter<MainCateList.DataBean>    {

    final MainActivity activity;

    MainCateAdapter(MainActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int viewType, MainCateList.DataBean item) {
        holder.setText(R.id.gv_cate_tv, item.column);
    }
}
