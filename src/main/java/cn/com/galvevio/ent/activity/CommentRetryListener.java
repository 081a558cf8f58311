/*
 * Retry button handler for a failed comment list load; a tap calls loadData on the activity held
 * by the CommentListCallback it was built with.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class CommentRetryListener implements View.OnClickListener {
    final CommentListCallback callback;

    CommentRetryListener(CommentListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadData();
    }
}
