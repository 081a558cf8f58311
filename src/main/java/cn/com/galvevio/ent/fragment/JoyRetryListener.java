/*
 * Retry action for the error view set by JoyListCallback; clicking it calls the fragment's
 * loadLikes again.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class JoyRetryListener implements View.OnClickListener {
    final JoyListCallback callback;

    JoyRetryListener(JoyListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadLikes();
    }

}
