/*
 * Adapts a String array to a list whose rows come from the layout tmpId, putting each string into
 * the row's gv_cate_tv text view; position and type play no part in binding.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;

class CategoryAdapter extends DefaultAdapter<String> {
    final SideBarActivity activity;

    CategoryAdapter(SideBarActivity activity, Context ctx, String[] arr, int tmpId) {
        super(ctx, arr, tmpId);
        this.activity = activity;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int type, String entity) {
        holder.setText(R.id.gv_cate_tv, entity);
    }
}
