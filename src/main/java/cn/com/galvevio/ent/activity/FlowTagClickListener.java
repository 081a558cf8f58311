/*
 * Handles taps on tags in a FlowTagLayout on the event details screen, opening the tagged star's
 * page, or showing a toast when the tag has no star_uid.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.OnTagClickListener;

class FlowTagClickListener implements OnTagClickListener {
    final EventDetailsActivity activity;

    FlowTagClickListener(EventDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(FlowTagLayout parent, View view, int position) {
        // The adapter item at the tapped position is cast to TagsBean, so the layout's adapter
        // must hold those beans.
        JoyInfo.DataBean.InfoBean.TagsBean star = (JoyInfo.DataBean.InfoBean.TagsBean) parent.getAdapter().getItem(position);
        if (!TextUtils.isEmpty(star.star_uid)){
            StarPageActivity.start(activity.context, star.star_uid);
        } else {
            ToastUtils.showToast("对不起，TA还没有主页哦!");
        }
    }
}
