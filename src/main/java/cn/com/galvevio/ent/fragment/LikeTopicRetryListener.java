/*
 * Retry handler for a failed topic page: it reaches the fragment through the callback and calls
 * loadLikes again.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class LikeTopicRetryListener implements View.OnClickListener {

    final LikeTopicCallback callback;

    LikeTopicRetryListener(LikeTopicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // page is not touched here, so the same page is requested again; loadLikes chooses the
        // endpoint from the fragment's type.
        callback.fragment.loadLikes();

    }
}
