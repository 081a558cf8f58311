/*
 * Retry click handler for a failed article fetch; it reaches the activity through the callback
 * that created it and restarts loading.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ArticleRetryClickListener implements View.OnClickListener {
    final ArticleNewsCallback parent;

    ArticleRetryClickListener(ArticleNewsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadData();
    }
}
