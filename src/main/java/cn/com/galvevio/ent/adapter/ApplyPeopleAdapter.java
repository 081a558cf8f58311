/*
 * List adapter that shows one circular avatar per applicant, loading each entity's image into the
 * head view of an adapter_apply_people row.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.model.entity.ApplyPeopleEntity;
import cn.com.galvevio.ent.utils.ImageLoader2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ApplyPeopleAdapter extends BaseQuickAdapter<ApplyPeopleEntity> {


    public ApplyPeopleAdapter(Context context, List<ApplyPeopleEntity> data) {
        super(context, R.layout.adapter_apply_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyPeopleEntity item) {
        CircleImageView headView = (CircleImageView) helper.getView(R.id.head_iv);
        ImageLoader2.display(mContext, item.image, headView);
    }
}
