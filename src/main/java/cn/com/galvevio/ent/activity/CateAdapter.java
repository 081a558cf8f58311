/*
 * Adapter for the activity's category list. Each row binds only the item's column text into the
 * gv_cate_tv view of the layout passed in, and DefaultAdapter handles the rest.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.MainCateList;

class CateAdapter
  extends DefaultAdapter<MainCateList.DataBean>
{
  final MainActivity activity;
  
  CateAdapter(MainActivity mainActivity, Context ctx, int layoutId)
  {
    super(ctx, layoutId);
    activity = mainActivity;
  }
  
  @Override
  protected void convert(int position, ViewHolder holder, int type, MainCateList.DataBean dataBean)
  {
    holder.setText(R.id.gv_cate_tv, dataBean.column);
  }
}
