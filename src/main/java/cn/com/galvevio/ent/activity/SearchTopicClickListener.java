/*
 * Handles a tap on one search result. It is built with the entity for its row, so each row needs
 * its own instance.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

import cn.com.galvevio.ent.model.entity.SearchEntity;
import cn.com.galvevio.ent.utils.ToastUtils;

/**
 * Opens the topic detail unless the entity is marked deleted.
 */
class SearchTopicClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final SearchEntity entity;

    SearchTopicClickListener(SearchActivity activity, SearchEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Only the value 1 counts as deleted; 0 or any other value opens the detail page.
        if (this.entity.is_delete == 1) {
            // A deleted topic gets only a toast and no navigation.
            ToastUtils.showToast("该内容已被删除");
        } else {
            TopicDetailActivity.start(this.activity.mContext, this.entity.id);
        }
    }
}
