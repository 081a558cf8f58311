/*
 * Retry handler for the liked-news network error view; a click calls the fragment's loadLikes
 * again.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class LikeRetryListener implements View.OnClickListener {
    final LikeListCallback callback;

    LikeRetryListener(LikeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.loadLikes();
    }
}
