/*
 * Reaches the activity through the load callback given at construction and calls loadData. No
 * loading view is shown here before the request starts.
 */
package cn.com.galvevio.ent.activity.msg;

import android.view.View;

/**
 * Retry button of the reply list's error view. It loads the current page again.
 */
class ReplyMeRetryAction implements View.OnClickListener {
    final ReplyMeLoadCallback callback;


    ReplyMeRetryAction(final ReplyMeLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
