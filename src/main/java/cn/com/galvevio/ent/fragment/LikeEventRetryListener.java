/*
 * Reaches the fragment through the callback it belongs to and calls its loadLikes again; it keeps
 * no page state of its own.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

/**
 * Retries the liked-event request for whatever page the fragment currently holds.
 */
class LikeEventRetryListener implements View.OnClickListener {

    final LikeEventCallback callback;

    LikeEventRetryListener(LikeEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadLikes();

    }
}
