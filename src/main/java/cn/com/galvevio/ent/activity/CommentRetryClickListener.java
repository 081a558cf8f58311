/*
 * Retry button for the comment list's network-error view, which reloads with the current pageNum
 * and reaches the activity through the callback that created it.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

class CommentRetryClickListener implements android.view.View.OnClickListener {
    final CommentListCallback callback;

    CommentRetryClickListener(CommentListCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.loadData();
    }
}
