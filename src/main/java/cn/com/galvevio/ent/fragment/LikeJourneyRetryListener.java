/*
 * Click handler that asks the callback's fragment to run loadLikes again, with the fragment's
 * current state deciding what is fetched.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

/**
 * Retries the liked-journey request for whatever page the fragment currently holds.
 */
class LikeJourneyRetryListener implements View.OnClickListener {

    final LikeJourneyCallback callback;

    LikeJourneyRetryListener(LikeJourneyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadLikes();

    }
}
