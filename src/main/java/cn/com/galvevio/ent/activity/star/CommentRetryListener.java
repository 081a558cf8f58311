/*
 * Retry button for a failed first comment page; clicking reloads all of the notify screen's data
 * through loadData, not only the comments.
 */
package cn.com.galvevio.ent.activity.star;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {
    final CommentCallback owner;

    CommentRetryListener(CommentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadData();
    }
}
