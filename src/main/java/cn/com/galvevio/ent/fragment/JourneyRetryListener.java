/*
 * Click handler for the network error view; it retries by calling the fragment's loadJourneys
 * again.
 */
package cn.com.galvevio.ent.fragment;

import android.view.View;

class JourneyRetryListener implements View.OnClickListener {
    final JourneyListCallback callback;

    JourneyRetryListener(JourneyListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.loadJourneys();
    }

}
