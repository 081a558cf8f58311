/*
 * Calls loadLikes on the fragment held by its callback; the listener itself stores only that
 * callback.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

/**
 * Retries the liked-news request for whatever page the fragment currently holds.
 */
class LikeNewsRetryListener implements View.OnClickListener {

    final LikeNewsCallback callback;

    LikeNewsRetryListener(LikeNewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadLikes();

    }
}
