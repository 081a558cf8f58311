/*
 * Opens the topic detail screen for a tapped list row, passing the row's topic id under the
 * topic_id extra.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.galvevio.ent.model.entity.TopicEntity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final TopicListActivity activity;

    TopicItemClickListener(TopicListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every item of the list's adapter to be a TopicEntity.
        TopicEntity entity = (TopicEntity) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity.context, TopicDetailActivity.class);
        intent.putExtra("topic_id", entity.id);
        activity.startActivity(intent);
    }
}
