/*
 * Opens the target of a tapped praise item, chosen by its type string. "online" opens the star
 * page for action_id. "topic" opens the topic detail unless the topic is deleted. "news" opens the
 * item's url in WebViewActivity.
 */
package cn.com.galvevio.ent.activity.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.activity.star.StarPageActivity;
import cn.com.galvevio.ent.model.PraiseList;
import cn.com.galvevio.ent.utils.ToastUtils;

class PraiseItemClickListener implements AdapterView.OnItemClickListener {

    final PraiseMeActivity activity;

    PraiseItemClickListener(PraiseMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter at the tapped position.
        PraiseList.DataBean praiseItem = (PraiseList.DataBean) parent.getAdapter().getItem(position);
        String type = praiseItem.type;
        // A null or empty type, or any type not listed below, does nothing.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "online":
                    //明星页
                    StarPageActivity.start(activity.context, praiseItem.action_id);
                    break;
                case "topic": {
                    // A deleted topic shows a toast instead of opening. The star and news cases do
                    // not check is_delete.
                    if (praiseItem.is_delete == 1) {
                        ToastUtils.showToast("话题不存在");
                    } else {
                        TopicDetailActivity.start(activity.context, praiseItem.action_id);
                    }
                }
                // This break sits after the braced block and ends the topic case.
                break;
                case "news":
                    WebViewActivity.start(activity.context, praiseItem.url);
                    break;
            }
        }
    }
}
