/*
 * Retry tap from the article's network-error view, which runs the activity's loadData again.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class ArticleRetryListener implements View.OnClickListener {

    final ArticleContentCallback parent;

    ArticleRetryListener(ArticleContentCallback parent){
        this.parent=parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadData();
    }
}
