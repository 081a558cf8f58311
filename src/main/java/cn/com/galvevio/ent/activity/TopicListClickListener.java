/*
 * Opens TopicListActivity from SearchActivity with a plain intent that carries no extras, so
 * neither the keyword nor any results are passed on.
 */
package cn.com.galvevio.ent.activity;

import android.content.Intent;
import android.view.View;

class TopicListClickListener implements View.OnClickListener {
    final SearchActivity activity;

    TopicListClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.mContext, TopicListActivity.class);
        this.activity.startActivity(intent);
    }
}
