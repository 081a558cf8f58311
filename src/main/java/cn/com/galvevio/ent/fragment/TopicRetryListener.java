/*
 * Retry action for the error view set by TopicListCallback; clicking it calls the fragment's
 * loadLikes again.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class TopicRetryListener implements View.OnClickListener {
    final TopicListCallback callback;

    TopicRetryListener(TopicListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadLikes();
    }

}
