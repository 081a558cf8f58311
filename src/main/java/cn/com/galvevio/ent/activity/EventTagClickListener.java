/*
 * Opens a star's page when one of the event's tags is tapped. The tapped item is taken from the
 * tag layout's adapter. A non-empty star_uid is passed to StarPageActivity. A null or empty
 * star_uid only shows a toast saying this person has no page yet.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.view.View;

import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.OnTagClickListener;

class EventTagClickListener implements OnTagClickListener {

    final EventDetailsActivity activity;

    EventTagClickListener(EventDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(FlowTagLayout parent, View view, int position) {
        // The cast requires the adapter to hold only TagsBean items.
        JoyInfo.DataBean.InfoBean.TagsBean bean = (JoyInfo.DataBean.InfoBean.TagsBean) (parent.getAdapter().getItem(position));
        if (!TextUtils.isEmpty(bean.star_uid)) {
            StarPageActivity.start(this.activity.context, bean.star_uid);
        } else {
            ToastUtils.showToast("对不起，TA还没有主页哦!");
        }
    }
}
