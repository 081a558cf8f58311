/*
 * Opens a detail screen for a tapped row in LikeFragment, choosing the item class by the
 * fragment's type. Type 0 rows are liked news, type 1 rows are JoyEntity events and type 3 rows
 * are topics. Any other type, including 2, does nothing on tap.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.activity.ArticleContentActivity;
import cn.com.galvevio.ent.activity.EventDetailsActivity;
import cn.com.galvevio.ent.activity.ImageBrowserActivity;
import cn.com.galvevio.ent.activity.TopicDetailActivity;
import cn.com.galvevio.ent.model.LikeNews;
import cn.com.galvevio.ent.model.entity.JoyEntity;
import cn.com.galvevio.ent.model.entity.TopicEntity;
import cn.com.galvevio.ent.utils.ToastUtils;

class LikeItemClickListener implements AdapterView.OnItemClickListener {

    final LikeFragment fragment;

    LikeItemClickListener(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (fragment.type) {
            case 0:
                // Each cast must match the item class the adapter holds for this type; a mismatch
                // throws ClassCastException.
                LikeNews.DataBean dataBean = (LikeNews.DataBean) parent.getAdapter().getItem(position);
                // Tag 1 opens an article whose id is the news id with "-comos-ent-cms" appended,
                // so id 42 becomes "42-comos-ent-cms". Tag 2 opens the image gallery, and any
                // other tag value is ignored.
                if (dataBean.tag == 1) {
                    //news
                    ArticleContentActivity.startActivity(fragment.activity, dataBean.news_id + "-comos-ent-cms", dataBean.url);
                } else if (dataBean.tag == 2) {
                    //图集
                    ImageBrowserActivity.start(fragment.activity, dataBean.url, dataBean.news_id, dataBean.title);
                }
                break;
            case 1:
                JoyEntity dataBean2 = (JoyEntity) parent.getAdapter().getItem(position);
                EventDetailsActivity.start(fragment.activity, dataBean2.id);
                break;
            case 3:
                TopicEntity dataBean3 = (TopicEntity) parent.getAdapter().getItem(position);
                // An is_delete of 1 marks a removed topic, so a "topic does not exist" toast is
                // shown instead of opening the detail screen.
                if (dataBean3.is_delete == 1) {
                    ToastUtils.showToast("话题不存在");
                } else {
                    TopicDetailActivity.start(fragment.activity, dataBean3.id);
                }
                break;
            default:
                break;
        }
    }
}
