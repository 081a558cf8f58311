/*
 * Reaches the activity through the callback it was created with and calls loadData, without
 * showing any loading state first.
 */
package cn.com.galvevio.ent.activity;

import android.view.View;

/**
 * Click handler that restarts the activity's data load through the callback.
 */
class CommentsReloadClickListener implements View.OnClickListener {
    final CommentsCallback callback;

    CommentsReloadClickListener(CommentsCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
